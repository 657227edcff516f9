// Stand-in for R8-renamed Firebase value types (in an AAR no Maven registry serves) that a continuation only casts.
package m5

class e_2

class g_2
