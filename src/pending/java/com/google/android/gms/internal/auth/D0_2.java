/*
 * Performs one of several operations, chosen by a, using the payload in b. The no-argument
 * constructor builds a composite message-info factory. accept sends a request to a bound service:
 * it writes a callback binder and then the payload into a parcel, and each type uses its own
 * transaction code. zza either reads key/value rows from a content provider, or loads file-based
 * flag overrides once under a lock on Y_2 and caches them in Y_2.a for every later call.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.StrictMode;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.api.proxy.ProxyRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import streams.FileStreams;
import tasks.CompletionSource;

public final class D0_2 implements com.google.android.gms.common.api.internal.q_2, f0_2 {
    /**
     * Fallback factory used when the reflective protobuf factory cannot be obtained.
     */
    public static final s0_2 c = new s0_2(1);
    // Selects which operation this instance performs.
    public final int a;
    /**
     * Payload whose type depends on a; each branch below casts it to what that branch expects.
     */
    public final Object b;

    public D0_2() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        this.a = 0;
        G0_2 messageInfoFactory;
        // Any failure, such as a missing class or method or an invocation error, falls back to c,
        // so the checked exceptions in the signature are not thrown from here.
        try {
            Method method = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance");
            messageInfoFactory = (G0_2) method.invoke(null);
        } catch (Exception e) {
            messageInfoFactory = c;
        }
        // s0_2.b comes first, so it takes precedence for any class both factories support.
        G0_2[] factories = {s0_2.b, messageInfoFactory};
        C0_2 compositeMessageInfoFactory = new C0_2(factories);
        Charset charset = w0_2.a;
        this.b = compositeMessageInfoFactory;
    }

    @Override
    public void accept(Object client, Object completion) {
        try {
            // A client or payload that does not match the branch's casts throws
            // ClassCastException, which the catch below rethrows unchanged.
            switch (this.a) {
                // Same transaction as C_2.doExecute, except that completion goes to a task through
                // E_2 type 0.
                case 1: {
                    ProxyRequest proxyRequest = (ProxyRequest) this.b;
                    a_2 service = (B_2) ((z) client).getService();
                    E_2 callback = new E_2((CompletionSource) completion, 0);
                    Parcel data = service.zza();
                    O.d(data, callback);
                    O.c(data, proxyRequest);
                    service.zzc(1, data);
                    return;
                }
                // The string payload is written directly with writeString instead of through O.c.
                case 4: {
                    String value = (String) this.b;
                    a_2 service = (n1_2) ((l1_2) client).getService();
                    b_2 callback = new b_2(1, (CompletionSource) completion);
                    Parcel data = service.zza();
                    O.d(data, callback);
                    data.writeString(value);
                    service.zzc(3, data);
                    return;
                }
                case 5: {
                    Account account = (Account) this.b;
                    a_2 service = (n1_2) ((l1_2) client).getService();
                    b_2 callback = new b_2(0, (CompletionSource) completion);
                    Parcel data = service.zza();
                    O.d(data, callback);
                    O.c(data, account);
                    service.zzc(6, data);
                    return;
                }
                case 6: {
                    M_2 request = (M_2) this.b;
                    a_2 service = (n1_2) ((l1_2) client).getService();
                    p1_2 callback = new p1_2(0, (CompletionSource) completion);
                    Parcel data = service.zza();
                    O.d(data, callback);
                    O.c(data, request);
                    service.zzc(2, data);
                    return;
                }
                // Every type not listed above lands here, including 0, 2 and 3, and casts b to an
                // AccountChangeEventsRequest.
                default: {
                    AccountChangeEventsRequest accountChangeEventsRequest = (AccountChangeEventsRequest) this.b;
                    a_2 service = (n1_2) ((l1_2) client).getService();
                    o1_2 callback = new o1_2(1, (CompletionSource) completion);
                    Parcel data = service.zza();
                    O.d(data, callback);
                    O.c(data, accountChangeEventsRequest);
                    service.zzc(4, data);
                    return;
                }
            }
        } catch (Throwable t) {
            // Rethrows the original throwable, including a RemoteException from zzc, without
            // wrapping it, even though accept declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    public D0_2(Object payload, int type) {
        this.a = type;
        this.b = payload;
    }

    /**
     * The api argument is accepted but not stored.
     */
    public D0_2(com.google.android.gms.common.api.l_2 api, Object payload, int type) {
        this.a = type;
        this.b = payload;
    }

    @Override
    public Object zza() {
        switch (this.a) {
            case 2: {
                V_2 source = (V_2) this.b;
                Cursor query = source.a.query(source.b, V_2.h, null, null, null);
                Map values = Collections.emptyMap();
                // A null cursor leaves the immutable empty map as the result, as does a cursor
                // with zero rows.
                if (query != null) {
                    try {
                        int count = query.getCount();
                        if (count != 0) {
                            // Up to 256 rows use the androidx f_2 map sized to count. Larger
                            // results use a HashMap with load factor 1, so 300 rows get a table of
                            // 512 that holds them without resizing.
                            values = count <= 256 ? new androidx.collection.f_2(count) : new HashMap(count, 1.0f);
                            while (query.moveToNext()) {
                                // Column 0 is the key and column 1 the value; a repeated key keeps
                                // its last row's value.
                                values.put(query.getString(0), query.getString(1));
                            }
                        }
                    } finally {
                        // Closed in finally so the cursor is released even if reading a row
                        // throws.
                        query.close();
                    }
                }
                return values;
            }
            default: {
                Context context = (Context) this.b;
                Object obj = c0_2.g;
                zzdh overrides;
                // The lock on Y_2.class makes concurrent first calls load the overrides only once.
                synchronized (Y_2.class) {
                    overrides = Y_2.a;
                    if (overrides == null) {
                        String type = Build.TYPE;
                        String tags = Build.TAGS;
                        // The overrides file is only read on eng/userdebug builds signed with dev or test keys.
                        if (!type.equals("eng") && !type.equals("userdebug")
                                || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
                            // On other builds an empty option is cached, so the file is never
                            // looked for in this process.
                            overrides = zzdh.zzc();
                        } else {
                            // The file is looked up in device-protected storage; a context already
                            // in that storage is used as is.
                            Context storageContext = !context.isDeviceProtectedStorage()
                                    ? context.createDeviceProtectedStorageContext() : context;
                            // Both disk reads and writes are allowed because getDir may create the
                            // directory. The saved policy is the one from before either change, so
                            // restoring it in finally undoes both.
                            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                            try {
                                StrictMode.allowThreadDiskWrites();
                                File file = null;
                                try {
                                    file = new File(storageContext.getDir("phenotype_hermetic", 0), "overrides.txt");
                                } catch (RuntimeException e) {
                                    com.segment.analytics.kotlin.core.t_2.n("HermeticFileOverrides", "no data dir", e);
                                }
                                zzdh fileOption;
                                if (file == null) {
                                    fileOption = zzdh.zzc();
                                } else if (file.exists()) {
                                    fileOption = zzdh.zzd(file);
                                } else {
                                    fileOption = zzdh.zzc();
                                }
                                if (!fileOption.zzb()) {
                                    overrides = zzdh.zzc();
                                } else {
                                    File overridesFile = (File) fileOption.zza();
                                    W_2 parsed;
                                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                                            FileStreams.wrap(new FileInputStream(overridesFile), overridesFile)))) {
                                        // Maps each package name to its own map of flag name to
                                        // value.
                                        androidx.collection.p0_2 flagsByPackage = new androidx.collection.p0_2(0);
                                        // Caches decoded values by their raw text, so repeated
                                        // values are decoded only once.
                                        HashMap decodedValues = new HashMap<>();
                                        while (true) {
                                            String line = reader.readLine();
                                            if (line == null) {
                                                break;
                                            }
                                            // Each line holds a package name, a flag name and a value.
                                            String[] parts = line.split(" ", 3);
                                            // A line with fewer than three space-separated parts
                                            // is logged and skipped. The split limit keeps any
                                            // further spaces inside the value, so "pkg flag a b"
                                            // gives the value "a b".
                                            if (parts.length != 3) {
                                                com.segment.analytics.kotlin.core.t_2.m("HermeticFileOverrides",
                                                        "Invalid: " + line);
                                                continue;
                                            }
                                            // The package name is used as written, while the flag
                                            // name and value are URI-decoded, so "my%20flag"
                                            // becomes "my flag".
                                            String packageName = new String(parts[0]);
                                            String flagName = Uri.decode(new String(parts[1]));
                                            String value = (String) decodedValues.get(parts[2]);
                                            if (value == null) {
                                                String rawValue = new String(parts[2]);
                                                value = Uri.decode(rawValue);
                                                // Cache short decoded values and values returned unchanged.
                                                if (value.length() < 1024 || value == rawValue) {
                                                    decodedValues.put(rawValue, value);
                                                }
                                            }
                                            // The inner map is created the first time a package
                                            // appears. A later line for the same package and flag
                                            // replaces the earlier value.
                                            if (!flagsByPackage.containsKey(packageName)) {
                                                flagsByPackage.put(packageName, new androidx.collection.p0_2(0));
                                            }
                                            ((androidx.collection.p0_2) flagsByPackage.get(packageName)).put(flagName, value);
                                        }
                                        com.segment.analytics.kotlin.core.t_2.V("HermeticFileOverrides",
                                                "Parsed " + overridesFile.toString() + " for Android package "
                                                + storageContext.getPackageName());
                                        parsed = new W_2(flagsByPackage);
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }
                                    overrides = zzdh.zzd(parsed);
                                }
                            } finally {
                                StrictMode.setThreadPolicy(policy);
                            }
                        }
                        // Stored for all later calls, whichever instance makes them.
                        Y_2.a = overrides;
                    }
                }
                return overrides;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable escapes unchecked. The
        // RuntimeException return type lets callers write "throw", which marks that path as
        // ending.
        throw (T) thrown;
    }
}
