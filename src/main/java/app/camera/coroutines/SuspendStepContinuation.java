/*
 * Runs one of eleven suspend bodies, chosen by caseIndex, whenever the continuation is invoked as
 * a two-argument function. f asks g for a fresh instance carrying the same receiver, capturedArg
 * and index, then resumes it through h with Unit. The bodies cover these jobs: refreshing the
 * camera ID list and completing a future, copying files and building a share chooser Intent,
 * reading a range bound, updating locked state and sending a capture request, forwarding values to
 * listeners, and draining a channel into a queue that a pruning callback receives. Any Throwable
 * from a body leaves h through sneakyThrow without being wrapped.
 */
package app.camera.coroutines;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import c0.j2_2;


import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import camera.tasks.b2_2;
import camera.tasks.c2_2;
import camera.tasks.x0_2;
import camera.tasks.y0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m6.be;
import m6.wc;

import app.camera.coroutines.j0_2;
import app.camera.coroutines.CallbackAdapter;

import s.g1_2;
import s.h1_2;
import s.i1_2;

import u9.l1_2;

import w.c1_2;
import w.f2_2;
import w.r3_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

/**
 * Every constructor calls super(2, completion), so the arity passed up is always 2, matching the
 * two arguments of f.
 */
public final class SuspendStepContinuation extends b9.h_2 implements j9.p_2 {
    // selects which of the merged lambda bodies this instance runs
    public final int caseIndex;
    /**
     * Not final because the default branch of g assigns it after construction, to the value passed
     * into f; in cases 0 to 9 it holds the first captured object.
     */
    public Object receiver;
    /**
     * Holds the second captured object, whose type depends on caseIndex as the casts in g and h
     * show, for example a Completer in case 0 and a Ref.LongRef in case 4.
     */
    public final Object capturedArg;

    /**
     * Used only for the queue-draining body: index 10 matches no case label, so f, g and h all
     * fall through to their default code, and receiver stays null until g sets it.
     */
    public SuspendStepContinuation(a6.d_2 element, z8.c_2 completion) {
        super(2, completion);
        this.caseIndex = 10;
        this.capturedArg = element;
    }

    /**
     * Each call builds a new instance through g and resumes it with Unit. Cases 1, 2 and 9 return
     * what h returns (the chooser Intent or null, a Boolean, and the result of c1_2.d), while
     * every other case discards h's result and returns Unit.
     */
    @Override
    public final Object f(Object value, Object completion) {
        switch (this.caseIndex) {
            // g ignores value in cases 0 to 9, but the cast still runs, so a value that is not a
            // u9.w_2 fails with ClassCastException before the body starts.
            case 0:
                ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Returning h's result is how the caller receives the chooser Intent, or null when
                // the share is refused.
                return ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
            case 2:
                return ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
            case 3:
                ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                return ((SuspendStepContinuation) g((u9.w_2) value, (z8.c_2) completion)).h(Unit.INSTANCE);
        }
        // The default case passes value through uncast because g stores it as the first queued item.
        ((SuspendStepContinuation) g(value, (z8.c_2) completion)).h(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Copies the captured pair into a new instance, so state written by one run of h never leaks
     * into the next. Cases 3 and 4 use the constructor that takes completion first, but it stores
     * the same fields.
     */
    @Override
    public final z8.c_2 g(Object obj, z8.c_2 completion) {
        switch (this.caseIndex) {
            case 0:
                return new SuspendStepContinuation((i2.d_2) this.receiver, (futures.Completer) this.capturedArg, completion, 0);
            case 1:
                return new SuspendStepContinuation((h.n0_2) this.receiver, (Map) this.capturedArg, completion, 1);
            case 2:
                return new SuspendStepContinuation((s.n0_2) this.receiver, (List) this.capturedArg, completion, 2);
            case 3:
                return new SuspendStepContinuation(completion, (Set) this.receiver, (s.t0_2) this.capturedArg, 3);
            case 4:
                return new SuspendStepContinuation(completion, (s.t0_2) this.receiver, (Ref.LongRef) this.capturedArg, 4);
            case 5:
                return new SuspendStepContinuation((j0_2) this.receiver, (x0_2) this.capturedArg, completion, 5);
            case 6:
                return new SuspendStepContinuation((w.e_2) this.receiver, (v.c_2) this.capturedArg, completion, 6);
            case 7:
                return new SuspendStepContinuation((w.v_2) this.receiver, (v.c_2) this.capturedArg, completion, 7);
            case 8:
                return new SuspendStepContinuation((f2_2) this.receiver, (r3_2) this.capturedArg, completion, 8);
            case 9:
                return new SuspendStepContinuation((c1_2) this.receiver, (String) this.capturedArg, completion, 9);
            default:
                // This is the only branch that keeps obj; it becomes the first element added to
                // the queue in h.
                SuspendStepContinuation continuation = new SuspendStepContinuation((a6.d_2) this.capturedArg, completion);
                continuation.receiver = obj;
                return continuation;
        }
    }

    /**
     * Each branch first passes result to be.b and only then reads the captured fields. The outer
     * catch hands every Throwable, including checked IOExceptions from the file copy, to
     * sneakyThrow.
     */
    @Override
    public final Object h(Object result) {
        try {
            switch (this.caseIndex) {
                case 0: {
                    be.b(result);
                    i2.d_2 cameraSource = (i2.d_2) this.receiver;
                    futures.Completer completer = (futures.Completer) this.capturedArg;
                    try {
                        // The j field must hold a CameraManager, or this cast throws and the outer
                        // catch reports the failure through d and the future.
                        CameraManager cameraManager = (CameraManager) cameraSource.j;
                        String[] systemIds = cameraManager.getCameraIdList();
                        ArrayList cameraIds = new ArrayList();
                        for (String systemId : systemIds) {
                            c0.s_2 mapCameraIdToCameraIdentifier;
                            // An ID that makes the mapping throw IllegalArgumentException is
                            // logged and skipped, so one bad ID does not fail the refresh: with
                            // IDs "0", "x", "1" where only "x" throws, the list holds two
                            // identifiers.
                            try {
                                mapCameraIdToCameraIdentifier = m6.j0_2.a(systemId, null, null);
                            } catch (IllegalArgumentException e) {
                                Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: " + systemId, e);
                                mapCameraIdToCameraIdentifier = null;
                            }
                            if (mapCameraIdToCameraIdentifier != null) {
                                cameraIds.add(mapCameraIdToCameraIdentifier);
                            }
                        }
                        Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: " + cameraIds);
                        // d receives the list with a null error before the future completes, and
                        // on failure it receives null with the exception before setException, so
                        // the source is always updated ahead of the future.
                        cameraSource.d(cameraIds, null);
                        completer.set(cameraIds);
                    } catch (Exception e2) {
                        Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e2);
                        cameraSource.d(null, e2);
                        completer.setException(e2);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    be.b(result);
                    h.n0_2 share = (h.n0_2) this.receiver;
                    Map<String, Object> map = (Map) this.capturedArg;
                    Context context = (Context) share.a;
                    // Files left from an earlier share are deleted before anything new is copied.
                    // Delete results are ignored, and File.delete removes neither a non-empty
                    // subdirectory nor, here, the directory itself unless it had entries.
                    File sharedDirectory = share.f();
                    File[] listFiles = sharedDirectory.listFiles();
                    if (sharedDirectory.exists() && listFiles != null) {
                        if (listFiles.length != 0) {
                            for (File file : listFiles) {
                                file.delete();
                            }
                            sharedDirectory.delete();
                        }
                    }
                    String text = (String) map.get("text");
                    String uriText = (String) map.get("uri");
                    String subject = (String) map.get("subject");
                    String title = (String) map.get("title");
                    // Non-String entries are dropped, so ["/a.png", 5] yields ["/a.png"]. A
                    // missing "paths" key leaves paths null, which later selects the text-only
                    // share.
                    List pathValues = (List) map.get("paths");
                    ArrayList paths;
                    if (pathValues != null) {
                        paths = new ArrayList<>();
                        for (Object value : pathValues) {
                            if (value instanceof String) {
                                paths.add(value);
                            }
                        }
                    } else {
                        paths = null;
                    }
                    List mimeTypeValues = (List) map.get("mimeTypes");
                    ArrayList mimeTypes;
                    if (mimeTypeValues != null) {
                        mimeTypes = new ArrayList<>();
                        for (Object value : mimeTypeValues) {
                            if (value instanceof String) {
                                mimeTypes.add(value);
                            }
                        }
                    } else {
                        mimeTypes = null;
                    }
                    // Stays null only when no paths were given. A given list that ends up empty
                    // produces an empty uris list and the "No files found" error further down.
                    ArrayList uris = null;
                    if (paths != null) {
                        uris = new ArrayList<>(paths.size());
                        for (Object path : paths) {
                            File sourceFile = new File((String) path);
                            boolean inSharedDirectory;
                            try {
                                // Canonical paths resolve ".." and symbolic links before the
                                // prefix test. A source already inside the share directory is
                                // refused with a message and a null result, while an IOException
                                // counts as outside and lets the copy proceed.
                                String canonicalPath = sourceFile.getCanonicalPath();
                                String canonicalPath2 = share.f().getCanonicalPath();
                                inSharedDirectory = StringsKt.startsWith(canonicalPath, canonicalPath2, false);
                            } catch (IOException e) {
                                inSharedDirectory = false;
                            }
                            if (inSharedDirectory) {
                                c7.b0_2.p("Shared file can not be located in '" + share.f().getCanonicalPath() + "'");
                                return null;
                            }
                            // The target keeps only the source's file name, so for /a/img.png
                            // followed by /b/img.png the second copy deletes and replaces the
                            // first, and both URIs then name the same file.
                            File targetDirectory = share.f();
                            if (!targetDirectory.exists()) {
                                targetDirectory.mkdirs();
                            }
                            File targetFile = new File(targetDirectory, sourceFile.getName());
                            // These exceptions are not caught inside the body; they leave through
                            // the outer catch of h.
                            if (!sourceFile.exists()) {
                                throw new NoSuchFileException(sourceFile, null, "The source file doesn't exist.");
                            }
                            if (targetFile.exists() && !targetFile.delete()) {
                                throw new FileAlreadyExistsException(sourceFile, targetFile, "Tried to overwrite the destination, but failed to delete it.");
                            }
                            // A directory source produces only an empty directory at the target;
                            // its contents are not copied.
                            if (sourceFile.isDirectory()) {
                                if (!targetFile.mkdirs()) {
                                    throw new FileSystemException(sourceFile, targetFile, "Failed to create target directory.");
                                }
                            } else {
                                File parentFile = targetFile.getParentFile();
                                if (parentFile != null) {
                                    parentFile.mkdirs();
                                }
                                // On a copy failure, the stream and the error go to closeFinally before
                                // the error is rethrown. On success, out is closed before inp.
                                FileInputStream inp = new FileInputStream(sourceFile);
                                try {
                                    FileOutputStream out = new FileOutputStream(targetFile);
                                    try {
                                        ByteStreamsKt.copyTo(inp, out, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                    } catch (Throwable copyError) {
                                        CloseableKt.closeFinally(out, copyError);
                                        throw copyError;
                                    }
                                    out.close();
                                } catch (Throwable error) {
                                    CloseableKt.closeFinally(inp, error);
                                    throw error;
                                }
                                inp.close();
                            }
                            // share.b is used as the Context when it is non-null, otherwise the
                            // stored context. The same choice is made again for the permission
                            // grants below.
                            Context activity = (Activity) share.b;
                            if (activity == null) {
                                activity = context;
                            }
                            // The Uri comes from the copied file in the share directory, never the
                            // source path, and uses the authority string held by share.f.
                            uris.add(f1.c_2.getUriForFile(activity, (String) share.f.getValue(), targetFile));
                        }
                    }
                    // There are three outcomes: plain text when no paths were given, a null result
                    // when paths gave no files, and a stream share otherwise.
                    Intent intent = new Intent();
                    if (uris == null) {
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("text/plain");
                        // uriText, when present, replaces text entirely in a text-only share.
                        intent.putExtra("android.intent.extra.TEXT", uriText != null ? uriText : text);
                        if (subject != null && !StringsKt.isBlank(subject)) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (title != null && !StringsKt.isBlank(title)) {
                            intent.putExtra("android.intent.extra.TITLE", title);
                        }
                    } else if (uris.isEmpty()) {
                        c7.b0_2.p("Error sharing files: No files found");
                        return null;
                    } else {
                        if (uris.size() == 1) {
                            String mimeType = "*/*";
                            if (!(mimeTypes == null || mimeTypes.isEmpty())) {
                                mimeType = (String) CollectionsKt.first(mimeTypes);
                            }
                            intent.setAction("android.intent.action.SEND");
                            intent.setType(mimeType);
                            intent.putExtra("android.intent.extra.STREAM", (Parcelable) CollectionsKt.first(uris));
                        } else {
                            intent.setAction("android.intent.action.SEND_MULTIPLE");
                            String mimeType = "*/*";
                            if (!(mimeTypes == null || mimeTypes.isEmpty())) {
                                if (mimeTypes.size() == 1) {
                                    mimeType = (String) CollectionsKt.first(mimeTypes);
                                } else {
                                    String commonType = (String) CollectionsKt.first(mimeTypes);
                                    int lastIndex = mimeTypes.size() - 1;
                                    if (1 <= lastIndex) {
                                        int index = 1;
                                        while (true) {
                                            if (!Intrinsics.areEqual(commonType, mimeTypes.get(index))) {
                                                // differing main types fall back to any type
                                                if (!h.n0_2.e(commonType).equals(h.n0_2.e((String) mimeTypes.get(index)))) {
                                                    commonType = "*/*";
                                                    break;
                                                }
                                                commonType = h.n0_2.e((String) mimeTypes.get(index)).concat("/*");
                                            }
                                            if (index == lastIndex) {
                                                break;
                                            }
                                            index++;
                                        }
                                    }
                                    mimeType = commonType;
                                }
                            }
                            intent.setType(mimeType);
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                        }
                        // In a file share only text is attached; uriText is not used here.
                        if (text != null && !StringsKt.isBlank(text)) {
                            intent.putExtra("android.intent.extra.TEXT", text);
                        }
                        if (subject != null && !StringsKt.isBlank(subject)) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (title != null && !StringsKt.isBlank(title)) {
                            intent.putExtra("android.intent.extra.TITLE", title);
                        }
                        // The read grant is set only when files are shared.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The chooser reports the selection through a broadcast to
                    // SharePlusPendingIntent. The flags from share.g are OR-ed with
                    // PendingIntent.FLAG_UPDATE_CURRENT, so request code 0 reuses one
                    // PendingIntent with fresh extras.
                    Intent createChooser = Intent.createChooser(intent, title, PendingIntent.getBroadcast(context, 0, new Intent(context, SharePlusPendingIntent.class), ((Number) share.g.getValue()).intValue() | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
                    // Only file shares need grants. Every activity that resolves the chooser gets
                    // a grant on every URI, so 3 matching apps and 2 files make 6
                    // grantUriPermission calls.
                    if (uris != null) {
                        Context activity3 = (Activity) share.b;
                        Iterable<ResolveInfo> queryIntentActivities = (activity3 == null ? context : activity3).getPackageManager().queryIntentActivities(createChooser, 65536);
                        for (ResolveInfo resolveInfo : queryIntentActivities) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            int size = uris.size();
                            int index = 0;
                            while (index < size) {
                                Object item = uris.get(index);
                                index++;
                                Uri fileUri = (Uri) item;
                                Context activity4 = (Activity) share.b;
                                if (activity4 == null) {
                                    activity4 = context;
                                }
                                activity4.grantUriPermission(packageName, fileUri, 3);
                            }
                        }
                    }
                    // f passes this Intent to the caller, which starts it; nothing here launches
                    // an activity.
                    return createChooser;
                }
                case 2: {
                    be.b(result);
                    List items = (List) this.capturedArg;
                    // Feeds every item's o value into a fresh builder; an empty list still builds
                    // and reads the bound.
                    b2_2 builder = new b2_2();
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        j2_2 item = (j2_2) it.next();
                        builder.a(item.o);
                    }
                    // True only when the upper bound of the range reached through
                    // builder.b().g.a() is above 30, so a bound of exactly 30 gives false.
                    return ((Number) builder.b().g.a().getUpper()).intValue() > 30;
                }
                case 3: {
                    be.b(result);
                    // An empty set leaves the state untouched and skips the lookup entirely.
                    if (!((Set) this.receiver).isEmpty()) {
                        Set set = (Set) this.receiver;
                        j0_2 lookup = new j0_2(set, true);
                        c2_2 supported = null;
                        if (((b2_2) lookup.e.getValue()).c()) {
                            supported = (c2_2) lookup.f.getValue();
                        }
                        // Stays 1 unless the lookup is ready, supported and its entry are
                        // non-null, and entry.c is not -1. With c equal to -1 the value stays 1,
                        // and with c equal to 3 it becomes 3.
                        int selectedValue = 1;
                        if (supported != null) {
                            i0.t0_2 entry = supported.g;
                            if (entry != null) {
                                Integer candidate = Integer.valueOf(entry.c);
                                if (!(candidate.intValue() != -1)) {
                                    candidate = null;
                                }
                                if (candidate != null) {
                                    selectedValue = candidate.intValue();
                                }
                            }
                        }
                        s.t0_2 state;
                        boolean changed;
                        // The compare and the write happen under the state.d lock. state.f() runs
                        // after the lock is released and only on a real change, so repeating the
                        // current value is a no-op.
                        synchronized (((s.t0_2) this.capturedArg).d) {
                            state = (s.t0_2) this.capturedArg;
                            changed = false;
                            if (state.i != selectedValue) {
                                state.i = selectedValue;
                                changed = true;
                            }
                        }
                        if (changed) {
                            state.f();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    be.b(result);
                    s.t0_2 state = (s.t0_2) this.receiver;
                    long requestId = ((Ref.LongRef) this.capturedArg).element;
                    Integer one = 1;
                    i1_2 session = state.e;
                    // Without a session the error goes to state.c and no request is built.
                    if (session == null) {
                        state.c(new c0.n_2("Camera is not active."));
                    } else {
                        boolean isCurrent;
                        // The request counts as current only if requestId still equals state.g. A
                        // newer request replaces g, and the stale one then sends nothing.
                        synchronized (state.d) {
                            isCurrent = requestId == state.g;
                        }
                        if (isCurrent) {
                            int aeInput;
                            int selectedValue;
                            boolean aeFlag;
                            Integer aeExtra;
                            Integer afOverride;
                            // All five fields are read under one lock so the request uses one
                            // consistent snapshot, not a mix of old and new values.
                            synchronized (state.d) {
                                aeInput = state.h;
                                selectedValue = state.i;
                                aeFlag = state.j;
                                aeExtra = state.k;
                                afOverride = state.l;
                            }
                            int aeMode = state.d(aeInput, aeFlag, aeExtra);
                            Integer requestedAfMode = afOverride;
                            if (requestedAfMode == null) {
                                // An explicit override wins. Otherwise this gives 3 only when
                                // selectedValue is 3, and 4 for every other value, including 1.
                                requestedAfMode = (selectedValue == 1 || selectedValue != 3) ? 4 : 3;
                            }
                            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
                            Integer aeValue = wc.d(state.a.b, aeMode);
                            Pair aePair = new Pair(key, aeValue);
                            CaptureRequest.Key<Integer> key2 = CaptureRequest.CONTROL_AF_MODE;
                            v.r_2 characteristics = state.a.b;
                            // falls back to mode 4, then mode 1, then 0
                            int afMode = 4;
                            if (wc.b(characteristics).contains(requestedAfMode)) {
                                afMode = requestedAfMode;
                            } else if (!wc.b(characteristics).contains(4)) {
                                afMode = wc.b(characteristics).contains(one) ? 1 : 0;
                            }
                            Integer afValue = afMode;
                            Pair afPair = new Pair(key2, afValue);
                            CaptureRequest.Key<Integer> key3 = CaptureRequest.CONTROL_AWB_MODE;
                            v.r_2 characteristics2 = state.a.b;
                            // The mode is 1 when the set from wc.c contains 1, and 0 otherwise.
                            int awbMode = !wc.c(characteristics2).contains(one) && !wc.c(characteristics2).contains(one) ? 0 : 1;
                            Integer awbValue = awbMode;
                            Map settings = MapsKt.mapOf(new Pair[] {aePair, afPair, new Pair(key3, awbValue)});
                            try {
                                // The settings map holds exactly three keys: AE, AF and AWB.
                                u9.d0_2 deferred = session.a(settings, h1_2.DEFAULT, g1_2.b);
                                List captureCallbacks;
                                synchronized (state.d) {
                                    // The callbacks are copied under the lock, so listeners added
                                    // later do not see the result of this request.
                                    captureCallbacks = CollectionsKt.toList(state.f);
                                }
                                ((l1_2) deferred).N(new CallbackAdapter(5, captureCallbacks, state));
                            } catch (Exception e3) {
                                state.c(e3);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    be.b(result);
                    j0_2 target = (j0_2) this.receiver;
                    // Hands the U field of the captured x0_2 to target.a; nothing is returned to
                    // the caller but Unit.
                    y0_2 item = ((x0_2) this.capturedArg).U;
                    target.a(item);
                    return Unit.INSTANCE;
                }
                case 6:
                    be.b(result);
                    ((w.e_2) this.receiver).y(((v.c_2) this.capturedArg).a);
                    return Unit.INSTANCE;
                case 7: {
                    be.b(result);
                    // Sends the same value to every element of e, in iteration order.
                    Iterator iterator = ((w.v_2) this.receiver).e.iterator();
                    while (iterator.hasNext()) {
                        ((w.i1_2) iterator.next()).y(((v.c_2) this.capturedArg).a);
                    }
                    return Unit.INSTANCE;
                }
                case 8:
                    be.b(result);
                    f2_2 current = (f2_2) this.receiver;
                    // Either value may be null. o() runs before the callback gets null, and each
                    // is skipped when absent.
                    if (current != null) {
                        current.o();
                    }
                    r3_2 callback = (r3_2) this.capturedArg;
                    if (callback != null) {
                        callback.a(null);
                    }
                    return Unit.INSTANCE;
                case 9: {
                    be.b(result);
                    // f returns this value to the caller unchanged.
                    return ((c1_2) this.receiver).d((String) this.capturedArg);
                }
            }
            be.b(result);
            // The value that f received goes first, then every item polled from the channel,
            // keeping arrival order.
            Object first = this.receiver;
            a6.d_2 element = (a6.d_2) this.capturedArg;
            ArrayDeque source = element.U;
            source.addLast(first);
            w9.h_2 channel = (w9.h_2) element.Z;
            // drains every queued item until the channel reports no more
            Object next = channel.C();
            // C is polled until it returns a w9.n_2. Each other result is passed to w9.o_2.a
            // before being appended, and an empty channel adds nothing beyond the first item.
            while (!(next instanceof w9.n_2)) {
                w9.o_2.a(next);
                source.addLast(next);
                next = channel.C();
            }
            Log.d("CXCP", "PruningProcessingQueue: Pruning " + source);
            ((j9.l_2) element.V).b(source);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The two four-argument constructors differ only in parameter order; both set all three
     * fields.
     */
    public SuspendStepContinuation(Object receiver, Object capturedArg, z8.c_2 completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.capturedArg = capturedArg;
    }

    public SuspendStepContinuation(z8.c_2 completion, Object receiver, Object capturedArg, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.capturedArg = capturedArg;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
