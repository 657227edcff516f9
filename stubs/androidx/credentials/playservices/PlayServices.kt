// Stand-in for the AndroidX Credentials Play Services provider's R8 lambda (the provider's AAR is served, but not
// this synthetic member of the app's R8 build): only the member DispatchingListener calls.
package androidx.credentials.playservices

import credentials.PlayServicesCallback

class CredentialProviderPlayServicesImpl {
    companion object { fun `$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(callback: PlayServicesCallback, result: Any?) {} }
}
