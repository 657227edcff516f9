// Stand-in for an R8-renamed interface (in an AAR no registry serves) that PigeonHandler implements and no one calls.
package j4

interface x_2
