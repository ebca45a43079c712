/*
 * Realm-stored link with a label and an href. getLabel and setLabel go through b() and b(String),
 * so a subclass overriding those accessors also serves them. The href is reached only through c()
 * and c(String). A RealmObjectProxy instance gets its object context injected in the constructor.
 */
package com.velroren.android.realm;

import io.realm.RealmObject;
import io.realm.LinkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Link extends RealmObject implements LinkRealmProxyInterface {
    String label;
    String href;

    public Link() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getLabel() {
        return b();
    }

    public void setLabel(String label) {
        b(label);
    }

    @Override
    public String b() {
        return label;
    }

    @Override
    public void b(String label) {
        this.label = label;
    }

    @Override
    public String c() {
        return href;
    }

    @Override
    public void c(String href) {
        this.href = href;
    }
}
