/*
 * Packs many small, unrelated roles into one class, chosen by the constructor and the tag value:
 * registries of cameras and use cases, bridges that look up objects in an InstanceManager and
 * register new ones, message and method channel handlers, callbacks for futures and tasks, cached
 * permission checks, and fragment lifecycle forwarding. Every role keeps its state in the two
 * untyped fields, primary and secondary, and each method casts them to the types its role needs. A
 * method called on an instance built for another role fails with a ClassCastException or
 * NullPointerException, so the constructor and the methods used must match.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.datastore.preferences.protobuf.ListenerChecks;
import androidx.lifecycle.MutableLiveData;

import async.FutureCallback;
import async.Functions;

import base.Checks;
import base.SequentialExecutor;

import binary.BinaryReply;

import camera.CameraControl;
import camera.CameraInfo;
import camera.LensFacingFilter;
import camera.Observable;
import camera.Observer;
import camera.ObserverRunnable;
import camera.ObserverWrapper;
import camera.SessionConfig;
import camera.UseCaseAttachInfo;
import camera.UseCaseConfig;
import camera.ValidatingBuilder;

import camera2.Camera2ControlImpl;
import camera2.Ordinals;

import capture.CallHandler;
import capture.Callbacks;
import capture.CaptureState;
import capture.Dispatcher;
import capture.FutureResolver;
import capture.InFlightRequest;
import capture.RequestQueue;
import capture.RequestRunner;
import capture.RunnableAction;

import channel.BasicMessageHandler;
import channel.BinaryMessenger;
import channel.JsonMethodCodec;
import channel.MessageCodec;
import channel.MessageHandler;
import channel.MethodCallHandler;
import channel.MethodCodec;
import channel.Reply;
import channel.StandardMethodCodec;

import cloudmsg.Container;
import cloudmsg.DirectExecutor;
import cloudmsg.ResultContinuation;
import cloudmsg.RpcClient;

import com.google.android.gms.internal.measurement.TaggedPair;

import common.Guards;
import common.HostApiImpl;

import concurrent.Completer;

import config.Defaults;

import core.CameraSelector;
import core.CameraUnavailableException;
import core.CaptureException;
import core.Executors;
import core.InitializationException;

import device.CameraFactory;

import embedding.ConfigEntry;
import embedding.ReplyCallback;

import engine.DartExecutor;
import engine.DeferredAction;

import fragment.Fragment;
import fragment.FragmentManager;

import function.Mapper;

import future.PendingResult;

import hostapi.ControlProxy;
import hostapi.FlutterApiWrapper;
import hostapi.InstanceManager;
import hostapi.MessengerApi;

import installation.IdService;

import interop.Camera2Control;

import intrinsics.NullChecks;

import messaging.Channel;

import pipeline.RequestInfo;

import quality.FallbackStrategy;
import quality.Quality;

import support.Helpers;

import tasks.Continuation;
import tasks.OnCompleteListener;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskImpl;

import threads.Threads;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements several callback interfaces at once; the methods that serve more than one role switch
 * on tag to pick the branch that fits how the fields were filled.
 */
public final class TaggedHolder implements FutureCallback, Observable, Continuation, OnCompleteListener, SuccessContinuation, MessageHandler, Reply {
    /**
     * Holds the singleton that getInstance creates lazily; it is built with tag 0, so both fields
     * start as null.
     */
    public static TaggedHolder sInstance;

    // Selects the role of this instance; the meaning of primary and secondary depends on it.
    public final int tag;
    /**
     * Holds role-specific state, such as a lock object, a manager, a completer, a channel, a
     * cached Boolean or a camera id; its type depends on which constructor ran.
     */
    public Object primary;
    /**
     * Holds the second piece of role-specific state, such as a map, a listener list, a host API
     * helper or a cached Boolean; several methods synchronize on it or on primary, so it must not
     * be swapped after construction.
     */
    public Object secondary;

    /**
     * Forwards the event to the parent fragment's manager with the recursive flag set to true;
     * because each parent does the same, the event climbs to the root manager one level at a time.
     */
    public void dispatchOnFragmentPreAttached(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentPreAttached(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Chains a DeferredAction carrying the Boolean result onto the queue of the IdService held in
     * secondary, so the action runs after work already queued there.
     */
    @Override
    public TaskImpl continueWithResult(Object result) {
        Boolean state = (Boolean) result;
        return ((IdService) this.secondary).queue.chain(new DeferredAction(this, 1, state));
    }

    /**
     * Appends "str=obj" to the list that the tag 14 constructor creates; for example, addEntry(5,
     * "id") stores "id=5", which toString then prints.
     */
    public void addEntry(Object obj, String str) {
        ((ArrayList) this.primary).add(str + "=" + obj);
    }

    /**
     * Holds the lock on primary for the whole loop, so getAllCameraStates never sees a half-filled
     * map; copying the ids into a LinkedHashSet drops duplicates and keeps their first-seen order.
     */
    public void registerCameras(CameraFactory factory) throws InitializationException {
        synchronized (this.primary) {
            try {
                // Throws a NullPointerException at once when factory is null, before any camera is
                // added.
                factory.getClass();
                for (String id : new LinkedHashSet<>(factory.cameraIds)) {
                    Helpers.debug("CameraRepository", "Added camera: " + id);
                    ((LinkedHashMap) this.secondary).put(id, factory.createCamera(id));
                }
            } catch (CameraUnavailableException e) {
                // Wraps the failure, so cameras created before the failing id stay in the map.
                throw new InitializationException(e);
            }
        }
    }

    /**
     * Tag 23 resolves a CameraControl by the id in value and registers its camera2 interop control
     * under instanceId; every other tag builds a CameraSelector and registers it under instanceId.
     */
    public void applyConfig(Long instanceId, Long value) {
        switch (this.tag) {
            case 23: {
                long longValue = value;
                InstanceManager manager = (InstanceManager) this.primary;
                CameraControl control = (CameraControl) manager.getObject(longValue);
                Objects.requireNonNull(control);
                ((ControlProxy) this.secondary).getClass();
                CameraControl implementation = control.getImplementation();
                // Fails with the given message when the control's implementation is not a
                // Camera2ControlImpl, because only that type exposes camera2Control.
                Checks.checkState("CameraControl doesn't contain Camera2 implementation.", implementation instanceof Camera2ControlImpl);
                Camera2Control camera2Control = ((Camera2ControlImpl) implementation).camera2Control;
                manager.addObject(instanceId, camera2Control);
                return;
            }
            default: {
                ((HostApiImpl) this.secondary).getClass();
                LinkedHashSet filters = new LinkedHashSet();
                // A null value leaves the filter set empty; a value of -1 is rejected by
                // checkArgument before any filter is added.
                if (value != null) {
                    int lensFacing = value.intValue();
                    Checks.checkArgument("The specified lens facing is invalid.", lensFacing != -1);
                    filters.add(new LensFacingFilter(lensFacing));
                }
                CameraSelector selector = new CameraSelector();
                selector.filters = filters;
                ((InstanceManager) this.primary).addObject(instanceId, selector);
                return;
            }
        }
    }

    /**
     * Returns false for an id that has never been added, instead of failing on a null entry.
     */
    public boolean isActive(String str) {
        LinkedHashMap map = (LinkedHashMap) this.secondary;
        if (!map.containsKey(str)) {
            return false;
        }
        return ((UseCaseAttachInfo) map.get(str)).active;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Tags 1 and 2 clear the tracked in-flight request only if it is still this one, tag 3
        // reports the capture error, and every other tag fails the completer held in primary.
        switch (this.tag) {
            case 1: {
                Threads.checkMainThread();
                RequestQueue queue = (RequestQueue) this.secondary;
                InFlightRequest current = (InFlightRequest) queue.current;
                // Compares by identity, so a failure that arrives after a newer request has become
                // current leaves that newer request in place.
                if (this.primary == current) {
                    queue.current = null;
                }
                return;
            }
            case 2: {
                Threads.checkMainThread();
                TaggedPair holder = (TaggedPair) this.secondary;
                InFlightRequest current = (InFlightRequest) holder.primary;
                if (this.primary == current) {
                    holder.primary = null;
                }
                return;
            }
            case 3:
                // Skips both the error callback and the tracker release when the capture state is
                // already aborted.
                if (!((CaptureState) ((Dispatcher) this.primary).state).aborted) {
                    boolean isCaptureException = throwable instanceof CaptureException;
                    RequestRunner runner = (RequestRunner) this.secondary;
                    if (isCaptureException) {
                        RequestInfo request = runner.request;
                        CaptureException exception = (CaptureException) throwable;
                        request.getClass();
                        Threads.checkMainThread();
                        ((Callbacks) request.callbacks).errorConsumer.accept(exception);
                    } else {
                        RequestInfo request = runner.request;
                        // Wraps any failure that is not already a CaptureException, so the error
                        // consumer always gets a CaptureException that keeps the original cause.
                        CaptureException exception = new CaptureException("Failed to submit capture request", throwable);
                        request.getClass();
                        Threads.checkMainThread();
                        ((Callbacks) request.callbacks).errorConsumer.accept(exception);
                    }
                    // Releases the tracker only after the error consumer has run.
                    runner.tracker.release();
                }
                return;
            default:
                ((Completer) this.primary).setException(throwable);
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        ((Map) ((TaggedPair) this.secondary).secondary).remove((TaskCompletionSource) this.primary);
    }

    /**
     * A null secondary means the permission has not been checked yet. The first result is cached
     * and reused on later calls even if a different context is passed. The log line appears only
     * when the permission is denied and DEBUG logging is enabled for the tag.
     */
    public boolean hasNetworkStatePermission(Context context) {
        if (this.secondary == null) {
            this.secondary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        }
        boolean booleanValue = ((Boolean) this.secondary).booleanValue();
        if (!booleanValue && Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
            Log.d("FirebaseInstanceId", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return ((Boolean) this.secondary).booleanValue();
    }

    /**
     * Removes the wrapper while the map lock is held and clears its active flag before the
     * main-thread task is posted; an observer that was never added is ignored.
     */
    @Override
    public void removeObserver(Observer observer) {
        synchronized (this.secondary) {
            ObserverWrapper removed = (ObserverWrapper) ((HashMap) this.secondary).remove(observer);
            if (removed != null) {
                removed.active.set(false);
                Executors.mainThread().execute(new RunnableAction(this, 9, removed));
            }
        }
    }

    /**
     * Re-adding the same observer deactivates its old wrapper and replaces it, so only the newest
     * wrapper stays in the map; the ObserverRunnable posted to the main thread receives both the
     * old wrapper (null on first add) and the new one.
     */
    @Override
    public void addObserver(Executor executor, Observer observer) {
        synchronized (this.secondary) {
            ObserverWrapper previous = (ObserverWrapper) ((HashMap) this.secondary).get(observer);
            if (previous != null) {
                previous.active.set(false);
            }
            // Casts the executor to SequentialExecutor, so any other Executor type fails with a
            // ClassCastException here.
            ObserverWrapper wrapper = new ObserverWrapper((SequentialExecutor) executor, observer);
            ((HashMap) this.secondary).put(observer, wrapper);
            Executors.mainThread().execute(new ObserverRunnable(this, previous, wrapper, 1));
        }
    }

    /**
     * Ignores camera ids that are not yet in the map, so this only replaces existing entries,
     * never adds them.
     */
    public void updateUseCase(String cameraId, SessionConfig cameraUseCaseAdapter, UseCaseConfig useCaseConfig) {
        if (!((LinkedHashMap) secondary).containsKey(cameraId)) {
            return;
        }
        UseCaseAttachInfo info = new UseCaseAttachInfo(cameraUseCaseAdapter, useCaseConfig);
        UseCaseAttachInfo previous = (UseCaseAttachInfo) ((LinkedHashMap) secondary).get(cameraId);
        // Carries the old entry's active and attached flags over to the new entry, so replacing
        // the configs does not change whether the use case is attached or active.
        info.active = previous.active;
        info.attached = previous.attached;
        ((LinkedHashMap) secondary).put(cameraId, info);
    }

    /**
     * Maps the rule's ordinal 0 to 3 onto strategy codes 1 to 4; for example, an ordinal of 2
     * yields new FallbackStrategy(quality, 3), and the new strategy is registered under
     * instanceId.
     */
    public void setQualityConfig(Long instanceId, int qualityValue, int fallbackRule) {
        ((HostApiImpl) this.secondary).getClass();
        Quality quality = TaggedPair.qualityOf(qualityValue);
        FallbackStrategy strategy;
        switch (Ordinals.ordinal(fallbackRule)) {
            case 0: {
                strategy = new FallbackStrategy(quality, 1);
                break;
            }
            case 1: {
                strategy = new FallbackStrategy(quality, 2);
                break;
            }
            case 2: {
                strategy = new FallbackStrategy(quality, 3);
                break;
            }
            case 3: {
                strategy = new FallbackStrategy(quality, 4);
                break;
            }
            default:
                // Names the rule for values 1 to 4 and prints "null" for any other value.
                throw new IllegalArgumentException("Specified fallback rule " + (fallbackRule != 1 ? fallbackRule != 2 ? fallbackRule != 3 ? fallbackRule != 4 ? "null" : "LOWER_QUALITY_THAN" : "LOWER_QUALITY_OR_HIGHER_THAN" : "HIGHER_QUALITY_THAN" : "HIGHER_QUALITY_OR_LOWER_THAN") + " unrecognized.");
        }
        ((InstanceManager) this.primary).addObject(instanceId, strategy);
    }

    @Override
    public void onReply(Object unused) {
        // Removes this config entry from the queue held in the container's first field.
        Container container = (Container) this.secondary;
        ConfigEntry entry = (ConfigEntry) this.primary;
        ((ConcurrentLinkedQueue) container.first).remove(entry);
        if (((ConcurrentLinkedQueue) container.first).isEmpty()) {
            return;
        }
        Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + entry.generation);
    }

    /**
     * Resolves the selector and each listed CameraInfo by id, lets the selector filter them, then
     * maps the survivors back to their ids in the order the filter returns.
     */
    public ArrayList convertOutputs(Long selectorId, List list) {
        InstanceManager manager = (InstanceManager) this.primary;
        Object selectorObject = manager.getObject(selectorId.longValue());
        Objects.requireNonNull(selectorObject);
        CameraSelector selector = (CameraSelector) selectorObject;
        ArrayList infos = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object info = manager.getObject(((Number) iterator.next()).longValue());
            // Throws a NullPointerException when any listed id has no object in the manager,
            // before any filtering happens.
            Objects.requireNonNull(info);
            infos.add((CameraInfo) info);
        }
        List filtered = selector.filter(infos);
        ArrayList identifiers = new ArrayList();
        Iterator filteredIterator = filtered.iterator();
        while (filteredIterator.hasNext()) {
            identifiers.add(manager.getIdentifier((CameraInfo) filteredIterator.next()));
        }
        return identifiers;
    }

    /**
     * Throws a NullPointerException instead of returning null when no object is registered under
     * the identifier.
     */
    public CameraControl getCamera(Long identifier) {
        CameraControl control = (CameraControl) ((InstanceManager) this.primary).getObject(identifier);
        Objects.requireNonNull(control);
        return control;
    }

    /**
     * Caches the grant result in primary on the first call, so later calls reuse it even when
     * another context is passed; the log line appears only when the permission is denied and DEBUG
     * logging is on for the tag.
     */
    public boolean hasWakeLockPermission(Context context) {
        if (this.primary == null) {
            this.primary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        if (!((Boolean) this.primary).booleanValue() && Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
            Log.d("FirebaseInstanceId", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return ((Boolean) this.primary).booleanValue();
    }

    /**
     * Copies the map values under the same lock that registerCameras holds, so the caller gets a
     * snapshot it can iterate without locking.
     */
    public LinkedHashSet getAllCameraStates() {
        LinkedHashSet linkedHashSet;
        synchronized (this.primary) {
            linkedHashSet = new LinkedHashSet(((LinkedHashMap) this.secondary).values());
        }
        return linkedHashSet;
    }

    /**
     * Sets tag 6: primary is the camera id shown in buildAttachState's log, and secondary maps use
     * case names to their attach info in insertion order.
     */
    public TaggedHolder(String str) {
        this.tag = 6;
        this.secondary = new LinkedHashMap();
        this.primary = str;
    }

    /**
     * Adds the session config of each active entry to the builder in map insertion order and logs
     * the active names alongside the camera id from primary.
     */
    public ValidatingBuilder buildAttachState() {
        ValidatingBuilder builder = new ValidatingBuilder();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            UseCaseAttachInfo info = (UseCaseAttachInfo) entry.getValue();
            if (info.active) {
                builder.add(info.sessionConfig);
                arrayList.add((String) entry.getKey());
            }
        }
        Helpers.debug("UseCaseAttachState", "All use case: " + arrayList + " for camera: " + this.primary);
        return builder;
    }

    /**
     * Sets tag 14: secondary is the non-null object whose class name toString prints, and primary
     * collects the entries from addEntry.
     */
    public TaggedHolder(Object obj) {
        this.tag = 14;
        Guards.checkNotNull(obj);
        this.secondary = obj;
        this.primary = new ArrayList();
    }

    /**
     * Sets tag 7: primary is the fragment manager whose parent chain the dispatch methods walk,
     * and secondary is a CopyOnWriteArrayList of listeners, so iteration tolerates concurrent
     * changes.
     */
    public TaggedHolder(FragmentManager fragmentManager) {
        this.tag = 7;
        NullChecks.checkParameter(fragmentManager, "fragmentManager");
        this.primary = fragmentManager;
        this.secondary = new CopyOnWriteArrayList();
    }

    /**
     * Stores obj in primary and obj2 in secondary; the boolean only sets this overload apart from
     * the next one.
     */
    public TaggedHolder(Object obj, Object obj2, int tag, boolean unused) {
        this.tag = tag;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Stores the arguments in the reverse order of the constructor above: obj goes to secondary
     * and obj2 to primary.
     */
    public TaggedHolder(Object obj, int tag, Object obj2) {
        this.tag = tag;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Tag 29 wraps the messenger in a MessengerApi and every other tag wraps it in a
     * FlutterApiWrapper; the manager always goes to primary.
     */
    public TaggedHolder(BinaryMessenger messenger, InstanceManager manager, int tag) {
        this.tag = tag;
        if (tag != 29) {
            this.primary = manager;
            this.secondary = new FlutterApiWrapper(messenger);
        } else {
            this.primary = manager;
            this.secondary = new MessengerApi(messenger);
        }
    }

    /**
     * Tags 26 and 27 and all others each get their own HostApiImpl variant in secondary, with the
     * manager in primary.
     */
    public TaggedHolder(InstanceManager manager, int tag) {
        this.tag = tag;
        switch (tag) {
            case 26: {
                this.primary = manager;
                this.secondary = new HostApiImpl(19);
                return;
            }
            case 27: {
                this.primary = manager;
                this.secondary = new HostApiImpl(20);
                return;
            }
            default:
                this.secondary = new HostApiImpl(18);
                this.primary = manager;
                return;
        }
    }

    /**
     * Sets tag 23, which applyConfig relies on; the context is stored on the ControlProxy instead
     * of in a field of this instance.
     */
    public TaggedHolder(InstanceManager manager, Context context) {
        this.tag = 23;
        ControlProxy proxy = new ControlProxy();
        this.primary = manager;
        this.secondary = proxy;
        proxy.context = context;
    }

    /**
     * Sets tag 19: onSuccess passes each result through the mapper in secondary before completing
     * the completer in primary.
     */
    public TaggedHolder(Completer completer) {
        this.tag = 19;
        this.primary = completer;
        this.secondary = Functions.IDENTITY;
    }

    /**
     * Sets tag 24 and fills the container with the context, messenger and manager so it can reach
     * all three later.
     */
    public TaggedHolder(BinaryMessenger messenger, InstanceManager manager, Context context) {
        this.tag = 24;
        Container container = new Container(9, false);
        this.primary = manager;
        this.secondary = container;
        container.first = context;
        container.third = manager;
        container.second = messenger;
    }

    public TaggedHolder(Context context) {
        this.tag = 9;
        this.primary = context;
        this.secondary = null;
    }

    /**
     * The method's own lock and the inner block both lock on the class, so only one instance is
     * ever created and returned.
     */
    public static synchronized TaggedHolder getInstance() {
        TaggedHolder instance;
        synchronized (TaggedHolder.class) {
            if (sInstance == null) {
                instance = new TaggedHolder(0);
                sInstance = instance;
            }
            instance = sInstance;
        }
        return instance;
    }

    /**
     * Tag 17 registers a CallHandler on the "flutter/platform_views" channel with the standard
     * codec, and every other tag registers a Dispatcher on the "flutter/localization" channel with
     * the JSON codec; the channel is kept in primary.
     */
    public TaggedHolder(DartExecutor executor, int tag) {
        this.tag = tag;
        switch (tag) {
            case 17: {
                CallHandler handler = new CallHandler(12, this);
                Channel channel = new Channel(executor, "flutter/platform_views", StandardMethodCodec.INSTANCE, null);
                this.primary = channel;
                channel.setHandler(handler);
                return;
            }
            default: {
                Dispatcher handler = new Dispatcher(9, this);
                Channel channel = new Channel(executor, "flutter/localization", JsonMethodCodec.INSTANCE, null);
                this.primary = channel;
                channel.setHandler(handler);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only tag 14 instances format their entries; every other tag uses the default Object
        // form.
        if (this.tag != 14) {
            return super.toString();
        }
        // Prints the holder's simple class name and its entries joined by ", "; for example,
        // entries "a=1" and "b=2" on a holder of class Foo give "Foo{a=1, b=2}", and no entries
        // give "Foo{}".
        StringBuilder sb = new StringBuilder(100);
        sb.append(this.secondary.getClass().getSimpleName());
        sb.append('{');
        List list = (List) this.primary;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            sb.append(list.get(i));
            // Appends the separator only between entries, so none follows the last one.
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Tag 4 gives a lock object and a LinkedHashMap for the camera registry, tag 5 a
     * MutableLiveData and an observer map, tag 13 two counters, and tag 15 a SparseIntArray and
     * defaults; any other tag, including the singleton's 0, leaves both fields null.
     */
    public TaggedHolder(int tag) {
        this.tag = tag;
        if (tag != 4) {
            if (tag != 5) {
                if (tag != 13) {
                    if (tag != 15) {
                        return;
                    }
                    this.primary = new SparseIntArray();
                    this.secondary = Defaults.INSTANCE;
                    return;
                }
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            }
            this.primary = new MutableLiveData();
            this.secondary = new HashMap();
            return;
        }
        this.primary = new Object();
        this.secondary = new LinkedHashMap();
    }

    /**
     * Returns an unmodifiable copy of the active entries' session configs in insertion order;
     * later changes to the map do not show in it.
     */
    public Collection getActiveUseCases() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((UseCaseAttachInfo) entry.getValue()).active) {
                arrayList.add(((UseCaseAttachInfo) entry.getValue()).sessionConfig);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    @Override
    public PendingResult fetchData() {
        // Returns a pending result whose value the FutureResolver built with this instance
        // supplies.
        return Helpers.futureOf(new FutureResolver(2, this));
    }

    /**
     * Runs the follow-up send only when the task succeeded and its bundle has the
     * "google.messenger" key; otherwise the original task is returned unchanged, so its failure or
     * result reaches the caller.
     */
    @Override
    public Object then(Task task) {
        RpcClient client = (RpcClient) this.primary;
        client.getClass();
        if (task.isSuccessful()) {
            Bundle bundle = (Bundle) task.getResult();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                // Sends the bundle held in secondary through the client and maps the reply on the
                // calling thread through DirectExecutor.
                return client.sendMessage((Bundle) this.secondary).continueWith(DirectExecutor.INSTANCE, ResultContinuation.INSTANCE);
            }
        }
        return task;
    }

    /**
     * Works like getActiveUseCases but collects each active entry's use case config, again as an
     * unmodifiable snapshot.
     */
    public Collection getActiveUseCaseConfigs() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((UseCaseAttachInfo) entry.getValue()).active) {
                arrayList.add(((UseCaseAttachInfo) entry.getValue()).useCaseConfig);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    /**
     * Forwards pre-create events up the parent chain the same way as the other dispatch methods,
     * passing true for the recursive flag.
     */
    public void dispatchOnFragmentPreCreated(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Context context = manager.host.context;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentPreCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    @Override
    public void onMessage(ByteBuffer byteBuffer, BinaryReply reply) {
        // Tag 20 serves a basic message channel and every other tag serves a method channel; in
        // both, primary is the handler and secondary is the channel whose codec and name are used.
        switch (this.tag) {
            case 20: {
                Channel channel = (Channel) this.secondary;
                try {
                    ((BasicMessageHandler) this.primary).handleMessage(((MessageCodec) channel.codec).decodeMessage(byteBuffer), new TaggedPair(this, 19, reply));
                } catch (RuntimeException e) {
                    Log.e("BasicMessageChannel#" + channel.name, "Failed to handle message", e);
                    // Answers with null after a handler failure, so the sender still gets a reply.
                    reply.respond(null);
                }
                return;
            }
            default: {
                Channel channel = (Channel) this.secondary;
                // Decodes outside the try block, so a malformed call throws to the caller instead
                // of getting an error envelope.
                TaggedPair call = ((MethodCodec) channel.codec).decodeMethodCall(byteBuffer);
                try {
                    ((MethodCallHandler) this.primary).onMethodCall(call, new ReplyCallback(this, 1, reply));
                } catch (RuntimeException e) {
                    Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
                    // Sends the exception's message and stack trace back as an error envelope
                    // built by the channel's codec.
                    reply.respond(((MethodCodec) channel.codec).encodeErrorEnvelope(e.getMessage(), Log.getStackTraceString(e)));
                }
                return;
            }
        }
    }

    /**
     * Forwards attach events to the parent fragment's manager before this manager's own listener
     * list is checked.
     */
    public void dispatchOnFragmentAttached(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentAttached(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Forwards create events up the parent chain with the recursive flag set.
     */
    public void dispatchOnFragmentCreated(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Tags 1 and 2 ignore success, tag 3 only releases the tracker, and every other tag
        // completes the completer with the mapped result.
        switch (this.tag) {
            case 1:
                return;
            case 2:
                return;
            case 3:
                ((RequestRunner) this.secondary).tracker.release();
                return;
            default:
                Completer completer = (Completer) this.primary;
                try {
                    // A throw from the mapper fails the completer instead of escaping, so the
                    // completer is always resolved one way or the other.
                    completer.set(((Mapper) this.secondary).apply(obj));
                } catch (Throwable th) {
                    completer.setException(th);
                }
                return;
        }
    }

    /**
     * Forwards start events up the parent chain with the recursive flag set.
     */
    public void dispatchOnFragmentStarted(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentStarted(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Forwards resume events up the parent chain with the recursive flag set.
     */
    public void dispatchOnFragmentResumed(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentResumed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Passes the same outState bundle up the chain, so every ancestor dispatcher sees the same
     * instance.
     */
    public void dispatchOnFragmentSaveInstanceState(Fragment fragment, Bundle outState, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentSaveInstanceState(fragment, outState, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Checks both the fragment and the view for null before anything is forwarded, then passes the
     * same view up the chain.
     */
    public void dispatchOnFragmentViewCreated(Fragment fragment, View view, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        NullChecks.checkParameter(view, "v");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentViewCreated(fragment, view, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Forwards pre-destroy events up the parent chain with the recursive flag set.
     */
    public void dispatchOnFragmentPreDestroyed(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Context context = manager.host.context;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentPreDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Forwards pause events up the parent chain with the recursive flag set.
     */
    public void dispatchOnFragmentPaused(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentPaused(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Forwards stop events up the parent chain with the recursive flag set.
     */
    public void dispatchOnFragmentStopped(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentStopped(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Forwards destroy events up the parent chain with the recursive flag set.
     */
    public void dispatchOnFragmentDestroyed(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Forwards detach events up the parent chain with the recursive flag set.
     */
    public void dispatchOnFragmentDetached(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentDetached(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }

    /**
     * Forwards view-destroy events up the parent chain with the recursive flag set, like the other
     * dispatch methods.
     */
    public void dispatchOnFragmentViewDestroyed(Fragment fragment, boolean onlyRecursive) {
        NullChecks.checkParameter(fragment, "f");
        FragmentManager manager = (FragmentManager) this.primary;
        Fragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.dispatchOnFragmentViewDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            ListenerChecks.checkNotNull(next);
            throw null;
        }
    }
}
