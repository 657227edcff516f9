// Stand-in for Firebase value types under the R8 names a continuation casts to (the Firebase AARs are served, but
// under their own names).
package m5

class e_2

class g_2
