// Stand-in for an R8-renamed interface that PigeonHandler implements and no one calls: the name exists only in the
// app's R8 build, which no registry serves.
package j4

interface x_2
