/*
 * A Function0 whose invoke returns a value chosen by the kind fixed at construction. The possible
 * values are shared singleton instances, a CookieManager accepting every cookie, serializers from
 * entity classes, reflectively found database methods, a new ContextHolder, constants, or a thrown
 * exception. Nothing is stored in this object: each call repeats the reflection lookups and builds
 * new objects where a branch constructs one.
 */
package jsonbuild;

import holders.ContextHolder;

import functions.Function0;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.pritara.android.Pritara;
import com.pritara.android.domains.models.ContextMap;
import com.pritara.android.screens.entities.AddToPlaylistEntity;
import com.pritara.android.screens.entities.AnalysisEntity;
import com.pritara.android.screens.entities.BookingEntity;
import com.pritara.android.screens.entities.ChatEntity;
import com.pritara.android.screens.entities.CommentEntity;
import com.pritara.android.screens.entities.DetailsEntity;
import com.pritara.android.screens.entities.DownloadEntity;
import com.pritara.android.screens.entities.FeCallType;
import com.pritara.android.screens.entities.FeCompanies;
import com.pritara.android.screens.entities.FeMemberss;
import com.pritara.android.screens.entities.FeMores;

import java.lang.reflect.Method;
import java.net.CookieManager;
import java.net.CookiePolicy;

public final class LazyProvider implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 through 28 have their own cases, and every other
     * value, negatives included, runs the default branch.
     */
    public final int kind;

    public LazyProvider(int i) {
        this.kind = i;
    }

    public LazyProvider(androidx.room.j_2 source) {
        // This constructor always produces the kind 8 provider, whatever source is passed.
        this.kind = 8;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Method method = null;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 return static shared instances, so every call for these kinds
                // yields the same object.
                return ElementHolder.instance;
            case 1:
                return ChatViewHolder.instance;
            case 2:
                return HeaderViewHolder.instance;
            case 3:
                return ClickListener.instance;
            case 4:
                return ScrollRunnable.instance;
            case 5:
                // Touches Pritara before the cookie manager is built.
                int startupMarker = Pritara.startupMarker;
                // Each call creates a separate CookieManager with its own empty cookie store.
                CookieManager cookieManager = new CookieManager();
                // ACCEPT_ALL keeps cookies from every host, including third-party ones.
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                return cookieManager;
            case 6:
                return ContextMap.metadataSerializer();
            case 7:
                // Kind 7 never yields a value. Invoking it throws with this message.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 8:
                return kotlin.w.a;
            case 9:
                // Kind 9 returns the boxed constant true, and kind 13 below returns null.
                return Boolean.TRUE;
            case 10:
                // Hidden SQLiteDatabase method, looked up reflectively; null when unavailable.
                try {
                    Method m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // If making the method accessible fails, the exception is caught below and the
                    // result stays null.
                    m.setAccessible(true);
                    method = m;
                } catch (Throwable th) {
                }
                return method;
            case 11:
                Method method2 = null;
                try {
                    // Kind 11 reads a Method from another lazy value, which may run that lazy's
                    // initializer on first access. It then searches the method's return type for
                    // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal).
                    Method value = (Method) ((kotlin.Lazy) androidx.sqlite.db.framework.c_2.d).getValue();
                    if (value != null) {
                        Class returnType = value.getReturnType();
                        if (returnType != null) {
                            method2 = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable th2) {
                }
                // A null at any step, or any Throwable during the lookup, leaves the result null
                // rather than propagating.
                return method2;
            case 12:
                // A new ContextHolder is built on every invoke, not shared.
                return new ContextHolder();
            case 13:
                return null;
            case 14:
                // Kinds 14 through 28 each return a serializer obtained from a static method on an
                // entity class.
                return AddToPlaylistEntity.tabTypeSerializer();
            case 15:
                return AnalysisEntity.topicSerializer();
            case 16:
                return BookingEntity.durationSerializer();
            case 17:
                return BookingEntity.openingHoursSerializer();
            case 18:
                return ChatEntity.parsedChatsSerializer();
            case 19:
                return ChatEntity.contextMapSerializer();
            case 20:
                return CommentEntity.mentionsSerializer();
            case 21:
                return CommentEntity.teamMentionsSerializer();
            case 22:
                return DetailsEntity.valueSerializer();
            case 23:
                return DetailsEntity.elementSerializer();
            case 24:
                return DetailsEntity.childSerializer();
            case 25:
                return DownloadEntity.pritaraTypeSerializer();
            case 26:
                return FeCallType.createChildSerializer();
            case 27:
                return FeCompanies.createChildSerializer();
            case 28:
                return FeMemberss.createChildSerializer();
            default:
                // Reached for kind 29 and for any kind without its own case.
                return FeMores.createChildSerializer();
        }
    }
}
