// Stand-in for the AndroidX Credentials Play Services provider (an AAR this build cannot have): only the R8 lambda
// DispatchingListener calls.
package androidx.credentials.playservices

import credentials.PlayServicesCallback

class CredentialProviderPlayServicesImpl {
    companion object { fun `$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(callback: PlayServicesCallback, result: Any?) {} }
}
