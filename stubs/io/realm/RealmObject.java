// Stand-in for Realm: base class a model may extend instead of implementing RealmModel.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
