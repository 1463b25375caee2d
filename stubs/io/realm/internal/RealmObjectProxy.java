// Stand-in for the Realm database library, written for this project. The stand-in keeps plain
// objects and creates no proxies, so nothing implements this; the model classes only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
