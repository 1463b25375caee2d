// Stand-in for the Realm database library, written for this project: the base class of the
// stored model classes. It has no state, so Gson sees only the model's own fields.
package io.realm;

public abstract class RealmObject {
}
