// Stand-in for the utility library's settings store, written from its callers.
package com.selbelor.utilities.tools;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps each value in a record store named by its key, so values last between runs.
 */
public class FileHandler {

    public static String ReadData(String aKey, String aDefault) {
        try {
            RecordStore store = RecordStore.openRecordStore(aKey, false);
            try {
                return store.getNumRecords() == 0 ? aDefault : new String(store.getRecord(1), "UTF-8");
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreNotFoundException e) {
            return aDefault;
        } catch (Exception e) {
            e.printStackTrace();
            return aDefault;
        }
    }

    public static void WriteData(String aKey, String aValue) {
        try {
            RecordStore store = RecordStore.openRecordStore(aKey, true);
            try {
                byte[] data = aValue.getBytes("UTF-8");
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
