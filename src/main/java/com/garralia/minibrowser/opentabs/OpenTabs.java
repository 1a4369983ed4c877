/*
 * Saves and restores one tab's Bundle as raw Parcel bytes in the app's files directory, in a file
 * named "webstack" followed by unique_tab_id. save marshals the bundle, writes it to a ".new"
 * sibling and renames that over the target, or deletes the target when given null. load rebuilds a
 * Bundle from that file, or returns null when it does not exist. Both methods build the name from
 * unique_tab_id, so it must hold the same value between a save and the load that reads it back.
 */
package com.garralia.minibrowser.opentabs;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class OpenTabs {

    String tag = "testing::::";

    long unique_tab_id = 0;

    public Bundle load(Context context) {
        Bundle bundle = null;
        File file = new File(context.getFilesDir(), "webstack"+unique_tab_id);
        if (file.exists()) {
            Parcel parcel = Parcel.obtain();
            byte[] data = new byte[(int) file.length()];

            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                buf.read(data, 0, data.length);
                buf.close();
            }catch(Exception e){
                e.printStackTrace();
            }

            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0, or
            // readFromParcel would find nothing to read.
            parcel.setDataPosition(0);

            bundle = new Bundle();
            bundle.readFromParcel(parcel);
            parcel.recycle();
            Log.d(tag,"load Done" + file);
            Log.d(tag,"webbackforwardlist Done" + file);
        }
        return bundle;
    }


    public void save(Context context, Bundle bundle){
        File file = new File(context.getFilesDir(), "webstack" + unique_tab_id);

        if(bundle != null){
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(bundle);

            // The bytes go to a new file that then takes the old one's name, so each save replaces
            // the previous state whole, and a failed write leaves the previous state as it was.
            File written = new File(context.getFilesDir(), "webstack" + unique_tab_id + ".new");
            try(FileOutputStream fs = new FileOutputStream(written)){
                fs.write(parcel.marshall());
                fs.flush();
                parcel.recycle();
                written.renameTo(file);
                Log.d(tag,"save Done" + file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {

            // A null bundle removes the saved state, so the next load returns null.
            file.delete();
        }

    }

}
