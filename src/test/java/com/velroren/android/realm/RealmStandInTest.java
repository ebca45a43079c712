package com.velroren.android.realm;

import org.junit.Test;

import io.realm.Realm;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;

public class RealmStandInTest {

    @Test
    public void objectsCreatedInATransactionAreFound() {
        Realm realm = Realm.getDefaultInstance();
        int before = realm.where(Link.class).findAll().size();
        realm.beginTransaction();
        Link link = realm.createObject(Link.class);
        link.setLabel("token-1");
        realm.commitTransaction();

        RealmResults<Link> links = realm.where(Link.class).findAll();
        assertEquals(before + 1, links.size());
        assertEquals("token-1", links.get(before).getLabel());
    }
}
