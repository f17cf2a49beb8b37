/*
 * Scans device storage and reports how much space each kind of content uses, delivering every
 * result as an RxJava Observable. Installed-package sizes come from StorageStatsManager on Android
 * O and newer. Older versions use a reflective getPackageSizeInfo call whose per-package callbacks
 * add into one shared PackageSizeTotals and end the stream themselves. A walk of external storage
 * sorts files into report buckets by looking up each file's label in the static extension maps,
 * and a separate pass gathers the thumbnail folder. getStorageSummary runs the package, file and
 * thumbnail scans on separate threads and zips their first results into one StorageSummary.
 */
package com.telnovo.full.utils.config;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.telnovo.full.App;
import com.telnovo.full.models.AppDataModel;
import com.telnovo.full.models.StorageSnapshot;
import com.telnovo.full.models.PackageSizeTotals;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.models.storage_models.MyFile;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.storage.report.StorageReport;
import com.telnovo.full.utils.storage.report.StorageSummary;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

public class StorageScanner implements Serializable {
    /**
     * Resolved when each scanner is constructed; getPackages reads the installed-app list through
     * it, while other methods call App.getInstance() directly.
     */
    private App app = App.getInstance();
    private static String aviVideoExt = "avi";
    private static String asfVideoExt = "asf";
    private static String flvVideoExt = "flv";
    private static String mpgVideoExt = "mpg";
    private static String mp4VideoExt = "mp4";
    private static String wmvVideoExt = "wmv";
    private static String h264VideoExt = "H.264";
    private static String divxVideoExt = "divx";
    private static String mkvVideoExt = "mkv";

    private static String docExt = "doc";
    private static String docxExt = "docx";
    private static String odtExt = "odt";
    private static String pdfExt = "pdf";
    private static String rtfExt = "rtf";
    private static String texExt = "tex";
    private static String txtExt = "txt";
    private static String wksExt = "wks";
    private static String wpsExt = "wps";
    private static String wpdExt = "wpd";

    private static String apkExt = "apk";

    private static String xlogExt = "xlog";
    private static String tlogExt = "tlog";
    private static String logExt = "log";
    private static String tempExt = "temp";
    private static String extensionSeparator= ".";

    private static String aifExt = "aif";
    private static String iffExt = "iff";
    private static String m3uExt = "m3u";
    private static String m4aExt = "m4a";
    private static String midExt = "mid";
    private static String mp3Ext = "mp3";
    private static String mpaExt = "mpa";
    private static String wavExt = "wav";
    private static String wmaExt = "wma";
    private static String oggExt = "ogg";
    private static String opusExt = "opus";

    private static String jpgExt = "jpg";
    private static String jpegExt = "jpeg";
    private static String jpeg2000Ext = "jpeg2000";
    private static String tiffExt = "tiff";
    private static String gifExt = "gif";
    private static String bmpExt = "bmp";
    private static String pngExt = "png";
    private static String ppmExt = "ppm";
    private static String pgmExt = "pgm";
    private static String pbmExt = "pbm";
    private static String pnmExt = "pnm";
    private static String webpExt = "webp";
    private static String heifExt = "heif";
    private static String batExt = "bat";
    private static String bpgExt = "bpg";
    /**
     * Each category has a map, used for lookup by containsExtension, and an array holding the same
     * extensions. Keys are compared exactly, so a label of "MP3" does not match "mp3". Every
     * stored value is true, so only the absence of a key marks a non-member.
     */
    public static final HashMap<String, Boolean> audioExtensions = new HashMap<>();
    public static final HashMap<String, Boolean> imageExtensions;
    public static final HashMap<String, Boolean> videoExtensions;
    public static final HashMap<String, Boolean> documentExtensions;
    public static final HashMap<String, Boolean> apkExtensions;
    public static final HashMap<String, Boolean> logExtensions;
    public static String[] audioExtArray;
    public static String[] imageExtArray;
    public static String[] videoExtArray;
    public static String[] documentExtArray;
    public static String[] apkExtArray;
    public static String[] logExtArray;

    static {
        // Runs once when the class is initialised, so every instance sees the maps already filled.
        audioExtensions.put(aifExt, true);
        audioExtensions.put(iffExt, true);
        audioExtensions.put(m3uExt, true);
        audioExtensions.put(m4aExt, true);
        audioExtensions.put(midExt, true);
        audioExtensions.put(mp3Ext, true);
        audioExtensions.put(mpaExt, true);
        audioExtensions.put(wavExt, true);
        audioExtensions.put(wmaExt, true);
        audioExtensions.put(oggExt, true);
        audioExtensions.put(opusExt, true);

        imageExtensions = new HashMap<>();
        imageExtensions.put(jpgExt, true);
        imageExtensions.put(jpegExt, true);
        imageExtensions.put(jpeg2000Ext, true);
        imageExtensions.put(tiffExt, true);
        imageExtensions.put(gifExt, true);
        imageExtensions.put(bmpExt, true);
        imageExtensions.put(pngExt, true);
        imageExtensions.put(ppmExt, true);
        imageExtensions.put(pgmExt, true);
        imageExtensions.put(pbmExt, true);
        imageExtensions.put(pnmExt, true);
        imageExtensions.put(webpExt, true);
        imageExtensions.put(heifExt, true);
        imageExtensions.put(batExt, true);
        imageExtensions.put(bpgExt, true);

        videoExtensions = new HashMap<>();
        videoExtensions.put(aviVideoExt, true);
        videoExtensions.put(asfVideoExt, true);
        videoExtensions.put(flvVideoExt, true);
        videoExtensions.put(mp4VideoExt, true);
        videoExtensions.put(wmvVideoExt, true);
        videoExtensions.put(h264VideoExt, true);
        videoExtensions.put(divxVideoExt, true);
        videoExtensions.put(mpgVideoExt, true);
        videoExtensions.put(mkvVideoExt, true);

        documentExtensions = new HashMap<>();
        documentExtensions.put(docExt, true);
        documentExtensions.put(docxExt, true);
        documentExtensions.put(odtExt, true);
        documentExtensions.put(pdfExt, true);
        documentExtensions.put(rtfExt, true);
        documentExtensions.put(texExt, true);
        documentExtensions.put(rtfExt, true);
        documentExtensions.put(txtExt, true);
        documentExtensions.put(wksExt, true);
        documentExtensions.put(wpsExt, true);
        documentExtensions.put(wpdExt, true);

        apkExtensions = new HashMap<>();
        apkExtensions.put(apkExt, true);

        logExtensions = new HashMap<>();
        logExtensions.put(xlogExt, true);
        logExtensions.put(tempExt, true);
        logExtensions.put(extensionSeparator, true);
        logExtensions.put(tlogExt, true);
        logExtensions.put(logExt, true);

        // The arrays are built from the same constants as the maps, so an extension added to one
        // category's map must also be added to its array to keep the two matching.
        audioExtArray = new String[]{aifExt, iffExt, m3uExt, m4aExt, midExt, mp3Ext, mpaExt, wavExt, wmaExt, oggExt, opusExt};
        imageExtArray =
                new String[]{jpgExt, jpegExt, jpeg2000Ext, tiffExt, gifExt, bmpExt, pngExt, ppmExt, pgmExt, pbmExt, pnmExt, webpExt, heifExt, batExt, bpgExt};
        videoExtArray =
                new String[]{aviVideoExt, asfVideoExt, flvVideoExt, mp4VideoExt, wmvVideoExt, h264VideoExt, divxVideoExt, mpgVideoExt, mkvVideoExt};
        documentExtArray = new String[]{docExt, docxExt, odtExt, pdfExt, rtfExt, texExt, txtExt, wksExt, wpsExt, wpdExt};
        apkExtArray = new String[]{apkExt, };
        logExtArray = new String[]{xlogExt, tempExt, extensionSeparator, tlogExt, logExt};

    }


    /**
     * Lists the non-empty entries of the Android data folder on external storage.
     */
    private ArrayList<MyFile> getAndroidDirFiles() {
        ArrayList<MyFile> fileList = new ArrayList<>();

        // The path joins the external storage root, "/Android/" and the string form of
        // Environment.getDataDirectory(), and is wrapped in a File without checking that it
        // exists.
        File androidDir = getFile(Environment.getExternalStorageDirectory().getPath() + "/Android/" + Environment.getDataDirectory());
        // listFiles returns null when the path is not a readable directory, and the null check
        // then yields an empty list.
        File[] files = androidDir.listFiles();
        if (files != null) {
            for (File f : files) {
                // isEmptyDirectory is false for plain files, so files are kept and only
                // directories with no entries are dropped.
                if (!isEmptyDirectory(f)) {
                    fileList.add(StorageUtils.buildFileInfo(f));
                }
            }
        }
        return fileList;
    }

    private List<InstalledApp> getPackages() {

        // Both package scans check this result for null: the O path then signals an error, and the
        // legacy path emits 0.
        return app.getAllApps();
    }

    public Observable<StorageSnapshot> getThumbnails() {
        // Emits one StorageSnapshot, built on the subscribing thread; getStorageSummary needs only
        // this first item.
        return Observable.create(emitter -> {

            ArrayList<MyFile> devicestorageinfo = getAndroidDirFiles();
            ArrayList<MyFile> thumbnailStorage = new ArrayList<>();

            long total_sizeofthumb = 0;

            File thumfile = getFile(Environment.getExternalStorageDirectory().getPath() + "/DCIM/.thumbnails/");

            // A missing folder, a plain file, or an unreadable or empty listing each leave the
            // thumbnail list empty and its total at 0.
            if (thumfile != null && thumfile.exists() && thumfile.isDirectory() && thumfile.listFiles() != null && thumfile.listFiles().length > 0) {

                File[] thumbnails = thumfile.listFiles();
                for (int i = 0; i < thumbnails.length; i++) {
                    MyFile fileInf = StorageUtils.buildFileInfo(thumbnails[i]);
                    // Every thumbnail is preselected and its size summed; for example, three files
                    // of 10, 20 and 30 bytes give a total of 60.
                    fileInf.setSelected(true);
                    thumbnailStorage.add(fileInf);
                    total_sizeofthumb+=fileInf.getSize();
                }
            }

            StorageSnapshot snapshot = new StorageSnapshot(devicestorageinfo, thumbnailStorage, total_sizeofthumb);
            emitter.onNext(snapshot);
        });
    }


    /**
     * Total size of the installed packages, using the StorageStatsManager on O and newer.
     */
    public Observable<Long> getPackageSizes() {

        // The choice is made at call time from the running API level, and both branches return
        // total bytes as an Observable<Long>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           return getAndroidOStorageSizes();
                     //Android O only code...
        } else {
            //Legacy Code for Android versions < O
            return getPackageSizesLegacy();
        }

    }

    public Observable<StorageReport> getInternalStorageFiles() {
        // The work runs at subscription time; getStorageSummary subscribes it on a new thread, so
        // the file walk stays off the caller's thread.
        return Observable.create(emitter -> {

            DebugLog.debug("FinishedObs", "started getInternalStorage");
            File rootDir = getFile(Environment.getExternalStorageDirectory().getPath());

            DebugLog.debug("FinishedObs2", "started allFilesInternal");
            final List<File> myList = StorageUtils.listFilesExcluding(rootDir,  new String[]{});
            DebugLog.debug("FinishedObs2", "finished allFilesInternal");


            StorageReport report = new StorageReport();

            // Entries are removed from this same list through the iterator, which is the only way
            // ListIterator allows removal during iteration.
            ListIterator<File> litr = myList.listIterator();
            DebugLog.debug("FinishedObs2", "started while loop");
            while (litr.hasNext()) {
                MyFile file = StorageUtils.buildFileInfo(litr.next());
                // Only non-null regular files that have a label are classified; anything else,
                // including every directory, is removed at once.
                if( file != null && file.getFile() != null && file.getFile().isFile() && file.getLabel() != null ) {
                    // The label is used directly as the map key, so it must match exactly; for
                    // example, "mp3" counts as audio.
                    String ext = file.getLabel();

                    // The chain stops at the first match, so an extension placed in two maps
                    // counts only in the earlier category. Audio goes to the media list and media
                    // total, and images go to the cache list and cache total. Videos go to data,
                    // documents to the app list and downloads total, and APKs to the system list
                    // and apps total. Log-type files go to junk and misc. Files that match no map
                    // stay in myList and are counted nowhere.
                    if (containsExtension(audioExtensions, ext)) {
                        report.getMediaFiles().add(file);
                        report.addMedia(file.getSize());
                        litr.remove();
                    } else if (containsExtension(imageExtensions, ext)) {
                        report.getCacheFiles().add(file);
                        report.addCache(file.getSize());
                        litr.remove();
                    } else if (containsExtension(videoExtensions, ext)) {
                        report.getDataFiles().add(file);
                        report.addData(file.getSize());
                        litr.remove();
                    } else if (containsExtension(documentExtensions, ext)) {
                        report.getAppFiles().add(file);
                        report.addDownloads(file.getSize());
                        litr.remove();
                    } else if (containsExtension(apkExtensions, ext)) {
                        report.getSystemFiles().add(file);
                        report.addApps(file.getSize());
                        litr.remove();
                    } else if (containsExtension(logExtensions, ext) || isEmptyDirectory(file.getFile())) {
                        // Only junk entries are preselected here, as thumbnails are in
                        // getThumbnails.
                        file.setSelected(true);
                        report.getJunkFiles().add(file);
                        report.addMisc(file.getSize());
                        litr.remove();
                    }
                }else {
                    litr.remove();
                }

            }
            DebugLog.debug("FinishedObs2", "finished while loop");

            // The report is emitted once and the stream completed, after every listed file has
            // been classified or dropped.
            emitter.onNext(report);
            emitter.onComplete();
        });
    }

    public Observable<StorageSummary> getStorageSummary() {

      // Each source is subscribed on its own new thread, so the three scans run in parallel; zip
      // waits for the first item of every source and calls the combiner once with them.
      return Observable.zip(getPackageSizes().subscribeOn(Schedulers.newThread()),
              getInternalStorageFiles().subscribeOn(Schedulers.newThread()),
               getThumbnails().subscribeOn(Schedulers.newThread()),
               (packagesBytes, storageReport, thumbnails) -> {

            // The package total overwrites the report's system value, and the same number is also
            // passed to StorageSummary.
            storageReport.setSystem(packagesBytes);
            return new StorageSummary(packagesBytes, storageReport, thumbnails.getThumbnails());
        });

    }

    private boolean containsExtension(HashMap<String, Boolean> map, String extension) {
        // A missing key gives null, which the first test turns into false before unboxing; for
        // example, "pdf" is found in documentExtensions but "xyz" gives false.
        return map.get(extension) != null && map.get(extension);
    }

    long getTotalCacheSize(PackageStats stats) {
        // Internal plus external cache; for example, cacheSize 4,096 and externalCacheSize 1,024
        // give 5,120, which the legacy callback adds to the other figure of the totals.
        return stats.cacheSize + stats.externalCacheSize;
    }


    long getTotalSize(PackageStats stats) {
        // Sums all eight size fields of PackageStats (code, data and cache, their external
        // counterparts, and media and OBB); for example, 10 + 20 + 5 + 0 + 0 + 3 + 0 + 0 = 38
        // bytes.
        return stats.codeSize + stats.dataSize + stats.cacheSize + stats.externalCodeSize + stats.externalDataSize
                + stats.externalCacheSize + stats.externalMediaSize + stats.externalObbSize;
    }

    /**
     * Sums the sizes reported by the StorageStatsManager for all packages.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public Observable<Long> getAndroidOStorageSizes() {
        // Queries packages one after another on the subscribing thread and emits a single sum.
        return Observable.create(emitter -> {
            DebugLog.debug("FinishedObs", "started checkAndroidOStorage");

            List<InstalledApp> packages = getPackages();

            ArrayList<AppDataModel> appModels = new ArrayList<>();
            // Packages whose model is null add nothing; for example, models totalling 100 and 250
            // plus one failed package give 350.
            Long grand_total = 0L;

            if( packages != null ) {

                for (int i = 0; i < packages.size(); i++) {
                    InstalledApp cInf = packages.get(i);
                    AppDataModel modelOfPackage = buildAppDataModel(cInf.getPackageName(), cInf);
                    if (modelOfPackage != null) {
                        appModels.add(modelOfPackage);
                        grand_total += modelOfPackage.getTotalSize();
                    }
                }

                DebugLog.debug("FinishedObs", "Finished checkAndroidOStorage");
                emitter.onNext(grand_total);
                emitter.onComplete();
            } else {
                DebugLog.debug("FinishedObs", "Finished Error checkAndroidOStorage");
                // A null package list ends the stream with an error rather than a zero total,
                // unlike the legacy path.
                emitter.onError(new Throwable("Error getPackages() is Null"));
            }
        });
    }

    File getPackageCacheDir( String packageName ) throws PackageManager.NameNotFoundException {
        // CONTEXT_IGNORE_SECURITY allows a context for another package; NameNotFoundException
        // propagates when the package is not installed, and both callers catch it.
        Context context = App.getInstance().createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        return context.getCacheDir();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private AppDataModel buildAppDataModel(String packageName, InstalledApp info){
        AppDataModel model;
        StorageStatsManager storageStatsManager;
        StorageManager storageManager;

        // Both services are fetched again for every package the O scan visits.
        storageStatsManager = (StorageStatsManager) App.getInstance().getSystemService(Context.STORAGE_STATS_SERVICE);

        storageManager = (StorageManager) App.getInstance().getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> sv = storageManager.getStorageVolumes();

        UserHandle uuidUser = android.os.Process.myUserHandle();

        UUID uuid = null;
        StorageStats stats;
        model = new AppDataModel();

        // Only volumes whose UUID is null are queried, each under StorageManager.UUID_DEFAULT with
        // the current user's handle. If no volume matches, the empty AppDataModel from the
        // no-argument constructor is returned. If several match, the last query's values remain.
        for (StorageVolume aSv : sv) {
            if (aSv.getUuid() == null) {
                uuid = StorageManager.UUID_DEFAULT;
                try {
                    stats = storageStatsManager.queryStatsForPackage(uuid, packageName, uuidUser);
                    // Passes app, data and cache bytes from StorageStats together with the
                    // package's cache folder; getPackageCacheDir can also throw
                    // NameNotFoundException here.
                    model.setData( info,
                            stats.getAppBytes(),
                            stats.getDataBytes(),
                            stats.getCacheBytes(),
                            getPackageCacheDir( packageName ) );
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // Null tells getAndroidOStorageSizes to skip this package instead of stopping
                    // the whole scan.
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return model;
    }

    private boolean isEmptyDirectory(File directory) {
        // listFiles yields null for a path that is not a directory or cannot be read, so such
        // paths count as not empty; only a directory that lists zero entries returns true.
        File[] files = directory.listFiles();
        if(files != null){
            return files.length == 0;
        }else {
            return false;
        }
    }

    public File getFile(String pathname) {
        // Each root path that the scans start from is turned into a File through this method.
        return new File(pathname);
    }

    public Observable<Long> getPackageSizesLegacy(){
        // Sizes arrive through asynchronous callbacks, in any order, and the callback that brings
        // the last awaited package in completes the stream. This lambda returns before any total
        // is emitted.
        return Observable.create(emitter -> {

            List<InstalledApp> packages = getPackages();
            PackageSizeTotals totals = new PackageSizeTotals();
            if( packages != null && !packages.isEmpty() ){
                // The awaited count equals the list size; for example, 12 packages make the stream
                // wait for 12 callbacks before the sum is emitted.
                totals.setAwaited(packages.size());

                for (int i = 0; i < packages.size(); i++) {

                    PackageManager pm = App.getInstance().getPackageManager();
                    java.lang.reflect.Method mGetSizeInfo;
                    try {
                        InstalledApp cInf = packages.get(i);
                        // If the invocation for any package throws, that package never answers
                        // and nothing is emitted. A null or empty list emits 0.
                        // getPackageSizeInfo(String, IPackageStatsObserver) is not public API, so
                        // it is looked up by reflection. Each failure is caught per package, and
                        // the loop continues.
                        mGetSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                        // Each call gets its own PackageStatsCallback, but all share this totals
                        // object and emitter, which is how the last callback can see the full sum
                        // and complete the stream.
                        mGetSizeInfo.invoke(pm, cInf
                                .getPackageName(), new PackageStatsCallback( this, cInf , totals, emitter));

                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no packages to ask about, the total is reported at once as 0 and the stream
                // completes without any callback.
                emitter.onNext( 0L );
                emitter.onComplete();
            }
        });
    }

}
