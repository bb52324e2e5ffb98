/*
 * Packs many roles into one class. The byte kind fixed at construction decides what state holds,
 * and each method casts state to the type its role needs, so calling a method meant for another
 * kind fails with ClassCastException. By kind, the holder builds paths, tracks pointer changes,
 * wraps a depth-sorted node set, queues waiting continuations, keeps a versioned state cell
 * updated by compare-and-set, writes protobuf groups, or delegates to a data store or flow.
 * Constructors with a typed argument set the kind themselves, and the byte constructor builds a
 * fresh default state for each kind.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ObjectHolder implements PointerInputEventHandler, CoroutineContext, CoroutineElement, Flow, FlowCollector, DataStore {
    /**
     * A kind 0 holder over a nine-float array; toString reports it as Bradford.
     */
    public static final ObjectHolder BRADFORD = new ObjectHolder(new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f}, (byte) 0);
    /**
     * Fallback registry used when the reflective lookup in the byte constructor fails.
     */
    public static final Factories DEFAULT = new Factories((byte) 1);
    /**
     * Role tag; besides selecting state at construction, only toString reads it here.
     */
    public final byte kind;
    /**
     * Role-specific payload whose type follows kind; it stays null when the (byte, short)
     * constructor is used.
     */
    public Object state;

    public ObjectHolder(Object obj, byte b) {
        this.kind = b;
        this.state = obj;
    }

    public ObjectHolder(Context context) {
        this.kind = (byte) 18;
        // Keeps the application context rather than the passed one, so a shorter-lived context
        // given here is not retained.
        this.state = context.getApplicationContext();
    }

    public ObjectHolder(ProtoWriter protoWriter) {
        this.kind = (byte) 8;
        this.state = protoWriter;
        // Back-reference: writeMessage passes protoWriter.manager to the message writer, so nested
        // messages are written through this holder.
        protoWriter.manager = this;
    }

    public ObjectHolder(View view) {
        this.kind = (byte) 20;
        this.state = view;
        // state is already assigned when the Runner built from this holder is posted.
        Handlers.post(new Runner(this, (byte) 5));
    }

    public ObjectHolder(boolean value) {
        this.kind = (byte) 4;
        this.state = new AtomicBoolean(value);
    }

    public ObjectHolder(byte b, short s) {
        // Leaves state null.
        this.kind = b;
    }

    /**
     * Builds a fresh default state for kind b; kinds not listed fall through to the registry-list
     * default.
     */
    public ObjectHolder(byte b) {
        this.kind = b;
        switch (b) {
            case (byte) 5:
                this.state = new AtomicInteger(0);
                return;
            case (byte) 6:
                this.state = new RequestList(new Request[16]);
                return;
            case (byte) 11:
                this.state = Helpers.stateOf(Defaults.INITIAL);
                return;
            case (byte) 15:
                this.state = new DepthSortedSet(Initializer.NODE_COMPARATOR);
                return;
            case (byte) 19:
                this.state = new HashMap();
                return;
            case (byte) 21:
                this.state = StateFactory.mutableSourceOf(Boolean.FALSE);
                return;
            case (byte) 22:
                ManagedValues managedValues = new ManagedValues();
                this.state = managedValues;
                // A released store is left alone. Otherwise install runs and entered is set, so a
                // second attempt reaches Checks.fail.
                if (!managedValues.released) {
                    if (managedValues.entered) {
                        Checks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    managedValues.install();
                    managedValues.entered = true;
                    return;
                }
                return;
            case (byte) 23:
                this.state = new CopyOnWriteArrayList();
                return;
            case (byte) 25:
                this.state = new ArrayList(32);
                return;
            case (byte) 26:
                // API level 28 and newer use Encoder kind 14; older levels use kind 15.
                this.state = Build.VERSION.SDK_INT >= 28 ? new Encoder((byte) 14) : new Encoder((byte) 15);
                return;
            case (byte) 27:
                this.state = new ArrayMapHolder();
                return;
            default:
                Registry registry;
                try {
                    // Looks up the factory by class name at run time; any exception, such as the
                    // class being absent, falls back to DEFAULT.
                    registry = (Registry) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                    registry = DEFAULT;
                }
                // Generated factories come first, then the reflective or default registry.
                Registry[] registries = new Registry[]{Factories.GENERATED_FACTORY, registry};
                FactoryList factoryList = new FactoryList();
                factoryList.factories = registries;
                this.state = factoryList;
                return;
        }
    }

    @Override
    public final Object collect(Collector collector, ContinuationImpl continuationImpl) {
        // Wraps the collector in a CollectState and returns whatever the wrapped data store
        // returns, including a suspension marker.
        return ((DataStore) this.state).collect(new CollectState(collector, null, (byte) 0), continuationImpl);
    }

    @Override
    public final void initialize(Initializer initializer) {
        // At most one worker thread, which ends after 15 s idle; tasks wait on an unbounded deque.
        // The runnable also receives the executor itself.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("EmojiCompatInitializer"));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new InitializeRunnable(this, initializer, threadPoolExecutor));
    }

    @Override
    public final CoroutineContext getContext() {
        return ((DataStore) this.state).getContext();
    }

    @Override
    public final Object emit(EmitValue emitValue, Continuation continuation) {
        // Returns COROUTINE_SUSPENDED unchanged so the caller suspends; any other result becomes
        // Unit.
        Object result = ((PreferenceKeys) this.state).collect(new EmitValueWrapper(emitValue, (byte) 0), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void addNode(LayoutNode layoutNode) {
        // Attachment is checked first, so an unattached node reaches Diagnostics.fail before the
        // add.
        if (!layoutNode.isAttached()) {
            Diagnostics.fail("DepthSortedSet.add called on an unattached node");
        }
        ((DepthSortedSet) this.state).add(layoutNode);
    }

    public final void cancelRequests(CancellationException cancellationException) {
        RequestList requestList = (RequestList) this.state;
        int size = requestList.size;
        // Takes a snapshot of every continuation before cancelling any, so the cancel calls run
        // without the loop reading requestList. After them the list must be empty, or
        // Warnings.fail is called.
        Cancellable[] cancellables = new Cancellable[size];
        for (int i = 0; i < size; i++) {
            cancellables[i] = requestList.content[i].continuation;
        }
        for (Cancellable cancellable : cancellables) {
            cancellable.cancel(cancellationException);
        }
        if (requestList.size != 0) {
            Warnings.fail("uncancelled requests present");
        }
    }

    /**
     * Only dereferences state, which throws NullPointerException if it is null.
     */
    public final void release() {
        ((Releasable) this.state).getClass();
    }

    /**
     * Appends a cubic segment to the segment list. moveTo and lineTo append the same way, so call
     * order becomes segment order.
     */
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        ((ArrayList) this.state).add(new CubicSegment(x1, y1, x2, y2, x3, y3));
    }

    @Override
    public final Object invoke(InputScope inputScope, Continuation continuation) {
        // Runs the stored block inside the input scope through Helpers.withContext; a suspended
        // result is passed back, and any other becomes Unit.
        Object result = Helpers.withContext(inputScope, new ScopedBlock((Block) this.state, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final State getState() {
        return (State) ((MutableState) this.state).getValue();
    }

    public final ValueSource acquire() {
        PendingRequests pendingRequests = PendingRequests.getInstance();
        // Fast path: load state 1 returns an already-true source without taking the lock.
        if (pendingRequests.getLoadState() == 1) {
            return new ImmediateSource(true);
        }
        MutableSource source = StateFactory.mutableSourceOf(Boolean.FALSE);
        Waiter waiter = new Waiter(source, this);
        // Re-reads loadState under the write lock because it may have changed since the unlocked
        // check. States 1 and 2 dispatch the waiter at once through the handler; other states
        // queue it in callbacks.
        pendingRequests.lock.writeLock().lock();
        try {
            if (pendingRequests.loadState == 1 || pendingRequests.loadState == 2) {
                pendingRequests.handler.post(new Dispatch(Arrays.asList(waiter), pendingRequests.loadState, null));
            } else {
                pendingRequests.callbacks.add(waiter);
            }
        } finally {
            pendingRequests.lock.writeLock().unlock();
        }
        return source;
    }

    public final void setSize(float left, float top, float right, float bottom) {
        Path path = (Path) this.state;
        PathBuilder builder = path.builder();
        // Size is a packed long, with width's float bits in the high 32 bits and height's in the
        // low 32. For example, 100 by 50 with left 10, right 5, top 2 and bottom 3 gives 85 by 45,
        // and the origin then moves by (10, 2).
        float width = Float.intBitsToFloat((int) (path.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (path.getSize() & 4294967295L)) - (bottom + top);
        long size = (((long) Float.floatToRawIntBits(width)) << 32) | (((long) Float.floatToRawIntBits(height)) & 4294967295L);
        // A negative width or height calls Preconditions.fail before the new size is stored.
        if (!((Float.intBitsToFloat((int) (size >> 32)) >= 0.0f) && (Float.intBitsToFloat((int) (size & 4294967295L)) >= 0.0f))) {
            Preconditions.fail("Width and height must be greater than or equal to zero");
        }
        path.setSize(size);
        builder.translate(left, top);
    }

    public final long getSizeValue() {
        SizeNode sizeNode = (SizeNode) this.state;
        // 16 marks an unspecified value
        long value = ((Size) sizeNode.sizeState.value).packedValue;
        // Falls back in order: the node's own size, then a LocalSize found from the node, then the
        // default dimension. Each step is skipped when it holds 16.
        if (value != 16) {
            return value;
        }
        LocalSize localSize = (LocalSize) Nodes.findLocal(sizeNode, Lookups.SIZE);
        if (localSize != null) {
            value = localSize.value;
            if (value != 16) {
                return value;
            }
        }
        return ((Dimension) Nodes.findLocal(sizeNode, Keys.DEFAULT_DIMENSION)).value;
    }

    public final void moveTo(float x, float y) {
        ((ArrayList) this.state).add(new MoveSegment(x, y));
    }

    public final void lineTo(float x, float y) {
        ((ArrayList) this.state).add(new LineSegment(x, y));
    }

    public final PreferenceKeys transform(PreferenceKeys preferenceKeys, Selector selector) {
        // previous maps a pointer id to its last down state and persists across calls, so each
        // change is paired with the prior event of the same pointer.
        ArrayMapHolder previous = (ArrayMapHolder) this.state;
        ArrayList changes = (ArrayList) preferenceKeys.changes;
        ArrayMapHolder results = new ArrayMapHolder(changes.size());
        int size = changes.size();
        for (int i = 0; i < size; i++) {
            PointerEventData data = (PointerEventData) changes.get(i);
            long id = data.id;
            int index = Helpers.binarySearch(previous.keys, previous.size, id);
            Object found;
            // A negative search index and the REMOVED marker both mean there is no prior entry.
            if (index < 0 || (found = previous.values[index]) == Initializer.REMOVED) {
                found = null;
            }
            ZeroState zeroState = (ZeroState) found;
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // A new pointer reports its current uptime and position as the previous ones, with
            // previous down set to false.
            if (zeroState == null) {
                previousUptime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            } else {
                previousUptime = zeroState.uptime;
                previousDown = zeroState.down;
                // Stored positions are screen positions and pass through selector.convert before
                // use.
                previousPosition = selector.convert(zeroState.position);
            }
            results.put(data.id, new ResultState(data.id, data.uptime, data.position, data.down, data.pressure, previousUptime, previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalEventPosition, data.buttonState, data.metaState));
            boolean down = data.down;
            // previous is updated only after the result is built, so the result compares against
            // the old entry; a pointer that is no longer down is dropped.
            if (down) {
                previous.put(id, new ZeroState(data.uptime, data.positionOnScreen, down));
            } else {
                previous.remove(id);
            }
        }
        return new PreferenceKeys(results, preferenceKeys, (byte) 9);
    }

    public final boolean removeNode(LayoutNode layoutNode) {
        if (!layoutNode.isAttached()) {
            Diagnostics.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((DepthSortedSet) this.state).remove(layoutNode);
    }

    public final void resumeAll() {
        RequestList requestList = (RequestList) this.state;
        // Resumes each request with Unit from range.first through range.last inclusive, then
        // clears the list; an empty range resumes none but still clears.
        IntRange range = Utils.range(0, requestList.size);
        int i = range.first;
        int last = range.last;
        if (i <= last) {
            while (true) {
                requestList.content[i].continuation.resumeWith(Unit.INSTANCE);
                if (i == last) {
                    break;
                }
                i++;
            }
        }
        requestList.clear();
    }

    public final void transformAbout(float scaleX, float scaleY, long pivot) {
        PathBuilder builder = ((Path) this.state).builder();
        // pivot packs x in the high 32 bits and y in the low 32 as float bits. Translating,
        // scaling and translating back scales about the pivot: with pivot (10, 20) and scale 2,
        // the point (10, 20) stays put and (11, 20) moves to (12, 20).
        float pivotX = Float.intBitsToFloat((int) (pivot >> 32));
        float pivotY = Float.intBitsToFloat((int) (pivot & 4294967295L));
        builder.translate(pivotX, pivotY);
        builder.scale(scaleX, scaleY);
        builder.translate(-pivotX, -pivotY);
    }

    public final void translate(float dx, float dy) {
        ((Path) this.state).builder().translate(dx, dy);
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        // Kind 0 names itself Bradford, kind 15 delegates to its node set, and all other kinds use
        // Object.toString.
        if (b != (byte) 0) {
            if (b == (byte) 15) {
                return ((DepthSortedSet) this.state).toString();
            }
            return super.toString();
        }
        return "Bradford";
    }

    public final void updateState(State state) {
        // Null check: a null state throws NullPointerException before anything is read.
        state.getClass();
        MutableState mutableState = (MutableState) this.state;
        // Compare-and-set loop that picks next from the current value and retries when another
        // writer changed it first. ZeroValue or INITIAL is always replaced, and an Ordered value
        // only by a higher version: current 3 with new 5 replaces, new 3 keeps 3. A Tombstone is
        // kept, and Invalid or any other type reports and returns without writing.
        while (true) {
            Object current = mutableState.getValue();
            State next = (State) current;
            if (next instanceof ZeroValue) {
                next = state;
            } else if (Nodes.areEqual(next, Defaults.INITIAL)) {
                next = state;
            } else if (next instanceof Ordered) {
                if (state.version > ((Ordered) next).version) {
                    next = state;
                }
            } else if (!(next instanceof Tombstone)) {
                if (next instanceof Invalid) {
                    Logger.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
                    return;
                }
                Logger.noWhenBranchMatched();
                return;
            }
            if (mutableState.compareAndSet(current, next)) {
                return;
            }
        }
    }

    public final void writeMessage(int fieldNumber, Object obj, MessageWriter messageWriter) {
        ProtoWriter protoWriter = (ProtoWriter) this.state;
        Message message = (Message) obj;
        // Brackets the message with type 3 and type 4 tags for the same field number, the protobuf
        // start-group and end-group wire types.
        protoWriter.writeTag(fieldNumber, 3);
        messageWriter.writeTo(message, protoWriter.manager);
        protoWriter.writeTag(fieldNumber, 4);
    }
}
