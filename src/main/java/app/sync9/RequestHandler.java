/*
 * Turns Request objects into remote sends through a RemoteNotifier, which start installs inside a
 * SessionHolder. handle dispatches on the runtime type of request.config. Some branches build a
 * JSON body or a key/value map, using keys looked up through KeyValueLookup, and post it. Others
 * call a dedicated send method on the notifier. If handle runs before start, it returns a failure
 * built from an IllegalStateException and sends nothing.
 */
package app.sync9;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.bundle.db.RequestMapperFunction;
import app.cipher.CipherProvider;
import app.config2.ConfigBase;
import app.coroutine.JsonArrayUtils;
import app.delivery.Notifier;
import app.mapping.ResultMapper;
import app.metrics.ComponentMetrics;
import app.net.DefaultDispatch;
import app.net.IoDispatch;
import app.notify.ClientBuilderIdentity;
import app.notify.ErrorMessageSupplier;
import app.notify.RemoteNotifier;
import app.notify.SendNetworkError;
import app.prefetch.GetCurrentContinuation;
import app.prefetch.PrefetchContinuation;
import app.profile.ProfileBatch;
import app.request.Request;
import app.sentinel.Placeholder;
import app.session.SessionSnapshot;
import app.sync12.KeyValueLookup;
import app.value.ValueSnapshot;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import storage.StringPair;

public final class RequestHandler {
    /**
     * Written by start and read by handle. It is volatile so a handle call on another thread sees
     * the holder once start has stored it; a later start affects only later calls.
     */
    public volatile SessionHolder holder;
    /**
     * Passed as the first argument to each RemoteNotifier that start builds.
     */
    public final ComponentMetrics context;
    public final Channel events;

    public RequestHandler(ComponentMetrics context) {
        super();
        this.context = context;
        // Capacity -2 selects kotlinx's Channel.BUFFERED; the other arguments keep their defaults.
        this.events = ChannelKt.Channel$default(-2, null, null, 6, null);
    }

    /**
     * Builds a RemoteNotifier from the metrics, provider, both suppliers, the label and two shared
     * singletons, then stores it in a new SessionHolder. In that constructor call,
     * secondarySupplier comes before primarySupplier.
     */
    public static void start(RequestHandler requestHandler, CipherProvider provider, Function0 primarySupplier, String label, Function0 secondarySupplier) {
        ComponentMetrics componentMetrics = requestHandler.context;
        RemoteNotifier remoteNotifier = new RemoteNotifier(componentMetrics, provider, secondarySupplier, primarySupplier, ErrorMessageSupplier.instance, label, ClientBuilderIdentity.instance);
        requestHandler.holder = new SessionHolder(remoteNotifier);
    }

    public final Object handle(Request request, Continuation continuation) {
        Object result;
        // Reads the volatile field once, so every branch below uses the same holder even if start
        // runs concurrently.
        SessionHolder sessionHolder = this.holder;
        if(sessionHolder == null) {
            // The failure is returned as a value, not thrown, and the continuation is not used on
            // this path.
            return ResultMapper.fromThrowable(new IllegalStateException());
        }
        ConfigBase config = request.config;
        // Each branch casts session to RemoteNotifier. This holds because start only ever stores a
        // RemoteNotifier.
        if(config instanceof ProfileBatch) {
            Notifier notifier = sessionHolder.session;
            ProfileBatch profileBatch = (ProfileBatch)config;
            result = ((RemoteNotifier)notifier).sendPretend(profileBatch, continuation);
        }
        else if(config instanceof ValueSnapshot) {
            Notifier notifier = sessionHolder.session;
            ValueSnapshot valueSnapshot = (ValueSnapshot)config;
            RemoteNotifier remoteNotifier = (RemoteNotifier)notifier;
            // The JSON key, notification type and name come from KeyValueLookup.getString; the
            // literal "ranges" is passed directly as the second post argument.
            String type = KeyValueLookup.getString("notification");
            String name = KeyValueLookup.getString("ranges");
            // The body has a single field: a value of 7 gives {resultKey: 7}. Gson writes a null
            // value as JSON null.
            JsonObject json = new JsonObject();
            Integer value = valueSnapshot.value;
            String resultKey = KeyValueLookup.getString("result");
            json.addProperty(resultKey, value);
            // The "" + json concatenation serialises the object with JsonObject.toString, and an
            // empty map is passed as the key/value argument.
            result = RemoteNotifier.post$default(remoteNotifier, name, "ranges", "" + json, type, MapsKt.emptyMap(), null, continuation, 0x50);
        }
        else if(config instanceof SessionSnapshot) {
            Notifier notifier = sessionHolder.session;
            SessionSnapshot sessionSnapshot = (SessionSnapshot)config;
            RemoteNotifier remoteNotifier = (RemoteNotifier)notifier;
            String type = KeyValueLookup.getString("notification");
            String name = KeyValueLookup.getString("ratings");
            // code, items, count, durationMillis and label are always written, with null ones as
            // JSON null. entries and tags are added only when non-empty, and limit only when
            // non-null. For example, empty entries and tags with a null limit leave just those
            // five fields.
            JsonObject json = new JsonObject();
            Integer code = sessionSnapshot.code;
            String prefixLengthKey = KeyValueLookup.getString("prefix_length");
            json.addProperty(prefixLengthKey, code);
            // Each item is converted through RequestMapperFunction, while entries and tags below
            // go through toJsonArray without a mapper.
            JsonArray items = JsonArrayUtils.mapToJsonArray(sessionSnapshot.items, RequestMapperFunction.instance);
            String reachedKey = KeyValueLookup.getString("reached");
            json.add(reachedKey, items);
            if(!sessionSnapshot.entries.isEmpty()) {
                JsonArray entries = JsonArrayUtils.toJsonArray(sessionSnapshot.entries);
                String silentKey = KeyValueLookup.getString("silent");
                json.add(silentKey, entries);
            }
            if(!sessionSnapshot.tags.isEmpty()) {
                JsonArray tags = JsonArrayUtils.toJsonArray(sessionSnapshot.tags);
                String scriptTypeKey = KeyValueLookup.getString("script_type");
                json.add(scriptTypeKey, tags);
            }
            Integer limit = sessionSnapshot.limit;
            if(limit != null) {
                String limitedKey = KeyValueLookup.getString("limited");
                json.addProperty(limitedKey, limit);
            }
            Integer count = sessionSnapshot.count;
            String smallsKey = KeyValueLookup.getString("smalls");
            json.addProperty(smallsKey, count);
            Long durationMillis = sessionSnapshot.durationMillis;
            String succeedKey = KeyValueLookup.getString("succeed");
            json.addProperty(succeedKey, durationMillis);
            String label = sessionSnapshot.label;
            String cleanRamKey = KeyValueLookup.getString("clean_ram");
            json.addProperty(cleanRamKey, label);
            result = RemoteNotifier.post$default(remoteNotifier, name, "ratings", "" + json, type, MapsKt.emptyMap(), null, continuation, 0x50);
        }
        else if(config instanceof StringPair) {
            Notifier notifier = sessionHolder.session;
            StringPair stringPair = (StringPair)config;
            RemoteNotifier remoteNotifier = (RemoteNotifier)notifier;
            String type = KeyValueLookup.getString("network_error");
            String transferredKey = KeyValueLookup.getString("transferred");
            String name = KeyValueLookup.getString("plans");
            // The body is empty here. The pair's key and value travel in the map argument, under
            // the transferred and fetch lookups, and the type comes from the network_error lookup.
            result = RemoteNotifier.post$default(remoteNotifier, name, "plans", "", type, MapsKt.mapOf(TuplesKt.to(transferredKey, stringPair.key), TuplesKt.to(KeyValueLookup.getString("fetch"), stringPair.value)), null, continuation, 0x50);
        }
        else if(config instanceof PrefetchContinuation) {
            Notifier notifier = sessionHolder.session;
            PrefetchContinuation prefetchContinuation = (PrefetchContinuation)config;
            // Only the config's type selects this branch. A new SendNetworkError bound to this
            // notifier goes to sendIfDelivered on DefaultDispatch.INSTANCE.
            result = ((RemoteNotifier)notifier).sendIfDelivered(DefaultDispatch.INSTANCE, new SendNetworkError(((RemoteNotifier)notifier), null), continuation);
        }
        else if(config instanceof GetCurrentContinuation) {
            Notifier notifier = sessionHolder.session;
            GetCurrentContinuation getCurrentContinuation = (GetCurrentContinuation)config;
            result = ((RemoteNotifier)notifier).sendQuick(getCurrentContinuation, continuation);
        }
        else if(config instanceof Placeholder) {
            Notifier notifier = sessionHolder.session;
            Placeholder placeholder = (Placeholder)config;
            RemoteNotifier remoteNotifier = (RemoteNotifier)notifier;
            // Only the config's type matters here; checkAndSend runs with IoDispatch.INSTANCE.
            result = remoteNotifier.checkAndSend(IoDispatch.INSTANCE, continuation);
        }
        else {
            // Any other config subtype throws, so each new ConfigBase subtype that handle must
            // accept needs its own branch.
            throw new NoWhenBranchMatchedException();
        }
        // Each send call receives the caller's continuation. Its return, whether a value or a
        // suspension signal, is passed straight back.
        return result;
    }
}
