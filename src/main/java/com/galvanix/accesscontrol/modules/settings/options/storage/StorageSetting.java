/*
 * Shows a storage row with the free space in the app's storage, and on tap offers to delete the
 * files in the public Camera and Downloads folders. bind points the row's clicks at the setting
 * and fills its text from getAvailableExternalMemorySize. That method checks the mount state,
 * queries StatFs and formats the byte count with formatSize. onClick asks for confirmation in an
 * ActionDialog. Confirming starts ClearStorageTask, which shows a progress dialog, deletes entries
 * off the main thread, reports each deletion to the dialog and closes it at the end. Registration
 * depends on the guard flag of the shared AppData instance.
 */
package com.galvanix.accesscontrol.modules.settings.options.storage;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingStorageBinding;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.accesscontrol.modules.settings.options.storage.directories.DownloadsDirectory;
import com.galvanix.accesscontrol.modules.settings.options.storage.directories.IDirectory;
import com.galvanix.accesscontrol.modules.settings.options.storage.directories.PhotosDirectory;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageSetting extends Setting {

    public class StorageViewHolder extends SettingViewHolder {

        /**
         * Elements
         */
        SettingStorageBinding binding;

        public StorageViewHolder(View itemView) {
            super(itemView);

            //Binding
            binding = SettingStorageBinding.bind(itemView);
        }

        /**
         * Bind
         */
        public void bind(Setting setting){
            // A null setting leaves the row with no click listener and no free-space text.
            if(setting == null)
                return;

            try{

                //Event Listener
                binding.getRoot().setOnClickListener(setting);
                // The text is either the formatted free space or the storage error message;
                // getAvailableExternalMemorySize catches its own exceptions.
                binding.tvInternalStorage.setText(StorageSetting.getAvailableExternalMemorySize(getContext()));
            }catch (Exception e){
                // Failures while binding are logged and passed to ExceptionHelper with the row's
                // context instead of propagating to the caller.
                if(binding.getRoot() != null) {
                    Log.d(TAG, "Exception: " + e.toString());
                    ExceptionHelper.handleException(binding.getRoot().getContext(), e);
                }
            }
        }
    }

    /**
     * Class TAG
     */
    public static final String TAG = "StorageSetting";

    /**
     * List of directories
     */
    List<IDirectory> directories;

    /**
     * Constructor
     */
    public StorageSetting(Fragment fragment){
        super(fragment);

        //Init
        directories = new ArrayList<>();
        directories.add(new DownloadsDirectory());
        directories.add(new PhotosDirectory());
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.setting_storage, parent, false);
        return new StorageViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        // Without a context no dialog strings can be read, so a tap does nothing.
        if(getContext() == null) return;

        // Holds the Camera subfolder of the public DCIM directory first, then the public Downloads
        // directory. Both File values become path strings through string concatenation, and the
        // task clears them in this order.
        String[] paths = new String[2];

        //Camera
        paths[0] = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";

        //Downloads
        paths[1] = ""+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        //Confirm
        new ActionDialog.Builder((FragmentActivity)getActivity())
                .setTitle(getContext().getString(R.string.storage))
                .setMessage(String.format("%s \n Directories: %s",
                        getContext().getString(R.string.storage_alert),
                        "Camera & Downloads"))
                .setPrimaryAction(new ActionDialogButton(getContext().getString(R.string.ok),
                        (dialogFragment, view) -> {
                    // The task's constructor shows the progress dialog at once, before the confirm
                    // dialog is dismissed; the array becomes doInBackground's varargs.
                    new ClearStorageTask((FragmentActivity)getActivity()).execute(paths);
                    dialogFragment.dismiss();
                }))
                .setSecondaryAction(new ActionDialogButton(getContext().getString(R.string.cancel),
                        (dialogFragment, view) -> dialogFragment.dismiss()))
                .setAllowDimissOnOutsideClick(true)
                .create()
                .show();
    }

    /**
     * Reads the guard flag from AppData.getInstance() rather than from the appData argument.
     */
    @Override
    public boolean onRegister(AppData appData) {
        //Guard
        return AppData.getInstance().isGuard();
    }

    @Override
    public String getTitle() {
        // The title is this fixed string, not the translated storage title used in the dialog.
        return "StorageSetting";
    }

    /**
     * Task to delete the files in the given directories
     */
    private static class ClearStorageTask extends AsyncTask<String, Object, Void>{

        /**
         * Local Progress Dialog
         */
        private ProgressDialog mDialog;

        /**
         * Constructor
         * @param activity: FragmentActivity
         */
        public ClearStorageTask(FragmentActivity activity){
            //Dialog
            mDialog = new ProgressDialog(activity);

            //Setup
            mDialog.setTitle("Clearing Storage");

            //Show
            mDialog.show();
        }

        /**
         * listFiles returns null when the path is not a directory or cannot be read, so null
         * counts as zero files.
         */
        private int getFileCount(File[] files){
            if(files == null)
                return 0;
            return files.length;
        }

        @Override
        protected Void doInBackground(String... paths) {

            // With no paths nothing is deleted, and onPostExecute still closes the dialog.
            if(paths.length == 0)
                return null;

            File file = null;
            try {
                for (String path: paths)
                {
                    file = new File(path);
                    Log.d(TAG, "Is Directory: " + file.isDirectory() + " Path: " + file.getAbsolutePath());
                    // Paths that are missing or are not directories are skipped without any
                    // message.
                    if(file.isDirectory())
                    {
                        int total_count = getFileCount(file.listFiles());
                        // An empty or unreadable directory publishes no progress, so the dialog
                        // message stays as it was.
                        if(total_count > 0){
                            int current_count = 0;
                            File[] files = file.listFiles();

                            // Only the directory's direct entries are removed; File.delete does
                            // not recurse, so a subfolder that still holds files stays. Progress
                            // is published after every call to delete on a non-null entry,
                            // whatever its boolean result.
                            for (File currentFile: files) {
                                if (currentFile != null) {
                                    try {
                                        currentFile.delete();
                                        // The count is published before it is incremented, so
                                        // three files give the messages 0/3, 1/3 and 2/3.
                                        publishProgress(path, current_count, total_count);
                                    } catch (Exception e){
                                        Crashlytics.getInstance().recordException(e);
                                    }
                                }

                                //Increase
                                current_count++;
                            }
                        }
                    }
                }
            }catch (Exception e){
                // A failure outside a single deletion ends the loop over the remaining paths; it
                // is recorded and the task still finishes normally.
                Crashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object... values) {

            // Handles only the three-value form published by doInBackground: path, done count and
            // total, with the int casts unboxing the Integer values.
            if(values.length == 3) {
                //Update
                mDialog.setMessage(String.format("Directory %s: %d/%d Files Deleted.",
                        ((String) values[0]), ((int) values[1]), ((int) values[2])));
            }
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Runs on the main thread after doInBackground returns, closing the dialog opened in
            // the constructor.
            if(mDialog != null){
                //Close
                mDialog.dismiss();
            }
        }
    }

    /**
     * Memory
     */
    public static boolean externalMemoryAvailable(){
        // Any exception from the state query counts as not mounted.
        try{
            // Only the plain mounted state passes; read-only, removed or shared media return
            // false.
            return Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState());
        } catch (Exception e){
            return false;
        }
    }

    /**
     * Measures the file system holding the directory that StorageManager reports as the root for
     * this context.
     */
    public static String getAvailableExternalMemorySize(Context context){

        try {
            if(externalMemoryAvailable() && context != null) {
                File rootDir = StorageManager.getInstance().getRootDirectory(context);

                //Stat
                StatFs stat = new StatFs(rootDir.getPath());
                // Free bytes are block size times available blocks. For example, 4096-byte blocks
                // with 1,310,720 available give 5,368,709,120 bytes, shown as "Available Space:
                // 5,120MB".
                long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();

                //Format size
                return String.format("Available Space: %s", formatSize(bytesAvailable));
            }else
                return "External Storage Error";
        } catch (Exception e){
            // A null context, unmounted storage and an exception all yield the same error text;
            // only the exception case is logged.
            Crashlytics.getInstance().log("Storage Settings: getAvailableExternalMemorySize");
            Crashlytics.getInstance().recordException(e);

            //Error
            return "External Storage Error";
        }
    }

    /**
     * Converts a byte count to at most MB, dividing by 1024 with truncation, then groups digits in
     * threes with commas; no space separates the number from the suffix.
     */
    public static String formatSize(long size) {

        String suffix = null;
        // Values under 1024 get no suffix, so 512 stays 512. 1536 truncates to 1KB, and 1,048,576
        // becomes 1MB.
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // The offset starts three digits from the end and moves left by three while digits remain
        // before it. For 1500000 the offsets 4 and 1 give 1,500,000.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }
}
