// Stand-in for Firebase App Check: the type of the provider factories that can be installed; not
// the real SDK.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
