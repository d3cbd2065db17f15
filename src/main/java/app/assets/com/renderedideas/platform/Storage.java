/*
 * Keeps each named string as record 1 of a record store of that name, encoded as UTF-8. Both
 * methods open and close the store on every call.
 */
package app.assets.com.renderedideas.platform;

import javax.microedition.rms.RecordStore;

/**
 * Named strings kept in the phone's record store, one record store a name.
 */
public final class Storage
{
    /**
     * Returns null when nothing was stored under the name.
     */
    public static String getString(String name)
    {
        try
        {
            // Opening with create set to false throws when no store has the name, and the catch
            // turns that into null.
            RecordStore store = RecordStore.openRecordStore(name, false);
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return new String(data, "UTF-8");
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static void setString(String name, String value)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(name, true);
            byte[] data = value.getBytes("UTF-8");
            // A newly created store has no records, so the first write adds record 1 and later
            // writes overwrite it.
            if (store.getNumRecords() == 0)
            {
                store.addRecord(data, 0, data.length);
            }
            else
            {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
