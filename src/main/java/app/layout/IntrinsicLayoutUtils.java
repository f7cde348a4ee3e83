package app.layout;

import collections.MapHelper;

import runtime.ComposeUtils;
import composercalls.ComposerImpl;
import runtime.ComposerScope;
import runtime.ObjectReader;

import vectors.NodeList;

import composable.ComposableLambda;

import android.os.Parcel;

import androidx.compose.animation.b_2;
import androidx.compose.ui.node.a_2;

import policies.IntrinsicPolicyA;
import policies.IntrinsicPolicyB;
import policies.LambdaWrapper;
import policies.LayoutCondition;
import policies.LayoutStateHolder;
import policies.PolicyBlock;
import policies.PolicyKind;
import policies.PolicyLambda;
import policies.PolicyModifier;

import app.ui.util.ComposeUiUtils;

import modifier.ModifierNode;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import values.ValueSource;

import measure.ClickHandler;
import measure.DismissHandler;
import measure.IntrinsicDimensionType;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import measure.IntrinsicRequest;
import measure.IntrinsicSizeMode;
import measure.MeasureContext;
import measure.MeasureRequest;
import measurescope.MeasureScope;
import measure.MultiMeasurePolicy;
import measure.OrderViewComposable;

import constraints.ConstraintUtils;

import locals.ModifierLocalKey;
import locals.ModifierLocalSource;

import spec.AnimationSpec;
import spec.ScopeHolder;

import node.BoxIntrinsicDimension;
import node.BoxIntrinsicSizeMode;
import node.BoxMeasurePolicy;
import node.ChildCallback;
import node.ModifierNodeHolder;
import node.NodeCoordinator;
import node.NodeUtils;

import records.EmptyRecord;

/**
 * Static helpers for intrinsic measurement, composer writes,
 * parcel writes and modifier local lookup.
 */

public abstract class IntrinsicLayoutUtils {

    // =========================================================================
    // Intrinsic size measurement
    // =========================================================================

    /**
     * Returns the minimum intrinsic width of the measurable
     * within the given height constraint.
     */
    public static int minIntrinsicWidth(
            ClickHandler measurable,
            DismissHandler scope,
            IntrinsicMeasurable child,
            int height) {
        // The width is left open and the height is fixed to the given value; the same 0x7 flag is
        // passed by every width query in this class.
        long constraints = ConstraintUtils.packConstraints(
                0, height, 0x7);
        // Only the width of the measured result is read; the height the policy reports is thrown
        // away.
        int width = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                new IntrinsicRequest(child,
                        IntrinsicSizeMode.Min,
                        IntrinsicDimensionType.Width,
                        0),
                constraints).getWidth();
        return width;
    }

    /**
     * Returns the minimum intrinsic height of the measurable
     * within the given width constraint.
     */
    public static int minIntrinsicHeight(
            ClickHandler measurable,
            DismissHandler scope,
            IntrinsicMeasurable child,
            int width) {
        // The height is left open and the width is fixed to the given value; the same 0xD flag is
        // passed by every height query in this class.
        long constraints = ConstraintUtils.packConstraints(
                width, 0, 0xD);
        // Only the height of the measured result is read; the width the policy reports is thrown
        // away.
        int height = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                new IntrinsicRequest(child,
                        IntrinsicSizeMode.Min,
                        IntrinsicDimensionType.Height,
                        0),
                constraints).getHeight();
        return height;
    }

    /**
     * Returns the maximum intrinsic width of the measurable
     * within the given height constraint.
     */
    public static int maxIntrinsicWidth(
            ClickHandler measurable,
            DismissHandler scope,
            IntrinsicMeasurable child,
            int height) {
        long constraints = ConstraintUtils.packConstraints(
                0, height, 0x7);
        int width = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                new IntrinsicRequest(child,
                        IntrinsicSizeMode.Max,
                        IntrinsicDimensionType.Width,
                        0),
                constraints).getWidth();
        return width;
    }

    /**
     * Returns the maximum intrinsic height of the measurable
     * within the given width constraint.
     */
    public static int maxIntrinsicHeight(
            ClickHandler measurable,
            DismissHandler scope,
            IntrinsicMeasurable child,
            int width) {
        long constraints = ConstraintUtils.packConstraints(
                width, 0, 0xD);
        int height = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                new IntrinsicRequest(child,
                        IntrinsicSizeMode.Max,
                        IntrinsicDimensionType.Height,
                        0),
                constraints).getHeight();
        return height;
    }

    /**
     * Returns the minimum intrinsic width of all measurables
     * in the list within the given height constraint.
     */
    public static int minIntrinsicWidthForList(
            MultiMeasurePolicy measurable,
            DismissHandler scope,
            List children,
            int height) {
        // One request is built per child, keeping the list order; an empty list yields an empty
        // request list, and the policy still runs.
        ArrayList requests = new ArrayList(children.size());
        int count = children.size();
        for (int i = 0; i < count; i++) {
            // The two ints are 1, 1 for min width, 1, 2 for min height, 2, 1 for max width and 2,
            // 2 for max height. Children that are not IntrinsicMeasurable fail here with
            // ClassCastException.
            requests.add(new MeasureRequest(
                    (IntrinsicMeasurable) children.get(i), 1, 1));
        }
        long constraints = ConstraintUtils.packConstraints(
                0, height, 0x7);
        int width = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                requests, constraints).getWidth();
        return width;
    }

    /**
     * Returns the minimum intrinsic height of all measurables
     * in the list within the given width constraint.
     */
    public static int minIntrinsicHeightForList(
            MultiMeasurePolicy measurable,
            DismissHandler scope,
            List children,
            int width) {
        ArrayList requests = new ArrayList(children.size());
        int count = children.size();
        for (int i = 0; i < count; i++) {
            requests.add(new MeasureRequest(
                    (IntrinsicMeasurable) children.get(i), 1, 2));
        }
        long constraints = ConstraintUtils.packConstraints(
                width, 0, 0xD);
        int height = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                requests, constraints).getHeight();
        return height;
    }

    /**
     * Returns the maximum intrinsic width of all measurables
     * in the list within the given height constraint.
     */
    public static int maxIntrinsicWidthForList(
            MultiMeasurePolicy measurable,
            DismissHandler scope,
            List children,
            int height) {
        ArrayList requests = new ArrayList(children.size());
        int count = children.size();
        for (int i = 0; i < count; i++) {
            requests.add(new MeasureRequest(
                    (IntrinsicMeasurable) children.get(i), 2, 1));
        }
        long constraints = ConstraintUtils.packConstraints(
                0, height, 0x7);
        int width = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                requests, constraints).getWidth();
        return width;
    }

    /**
     * Returns the maximum intrinsic height of all measurables
     * in the list within the given width constraint.
     */
    public static int maxIntrinsicHeightForList(
            MultiMeasurePolicy measurable,
            DismissHandler scope,
            List children,
            int width) {
        ArrayList requests = new ArrayList(children.size());
        int count = children.size();
        for (int i = 0; i < count; i++) {
            requests.add(new MeasureRequest(
                    (IntrinsicMeasurable) children.get(i), 2, 2));
        }
        long constraints = ConstraintUtils.packConstraints(
                width, 0, 0xD);
        int height = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                requests, constraints).getHeight();
        return height;
    }

    /**
     * Returns the minimum intrinsic width for a single
     * measurable in a box layout.
     */
    public static int minIntrinsicWidthForBox(
            BoxMeasurePolicy measurable,
            DismissHandler scope,
            IntrinsicMeasurable child,
            int height) {
        long constraints = ConstraintUtils.packConstraints(
                0, height, 0x7);
        // Box queries pass 1 as the last request argument where the single-child queries above
        // pass 0.
        int result = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                new IntrinsicRequest(child,
                        BoxIntrinsicSizeMode.Min,
                        BoxIntrinsicDimension.Width,
                        1),
                constraints).getWidth();
        return result;
    }

    /**
     * Returns the minimum intrinsic height for a single
     * measurable in a box layout.
     */
    public static int minIntrinsicHeightForBox(
            BoxMeasurePolicy measurable,
            DismissHandler scope,
            IntrinsicMeasurable child,
            int width) {
        long constraints = ConstraintUtils.packConstraints(
                width, 0, 0xD);
        int result = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                new IntrinsicRequest(child,
                        BoxIntrinsicSizeMode.Min,
                        BoxIntrinsicDimension.Height,
                        1),
                constraints).getHeight();
        return result;
    }

    /**
     * Returns the maximum intrinsic width for a single
     * measurable in a box layout.
     */
    public static int maxIntrinsicWidthForBox(
            BoxMeasurePolicy measurable,
            DismissHandler scope,
            IntrinsicMeasurable child,
            int height) {
        long constraints = ConstraintUtils.packConstraints(
                0, height, 0x7);
        int result = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                new IntrinsicRequest(child,
                        BoxIntrinsicSizeMode.Max,
                        BoxIntrinsicDimension.Width,
                        1),
                constraints).getWidth();
        return result;
    }

    /**
     * Returns the maximum intrinsic height for a single
     * measurable in a box layout.
     */
    public static int maxIntrinsicHeightForBox(
            BoxMeasurePolicy measurable,
            DismissHandler scope,
            IntrinsicMeasurable child,
            int width) {
        long constraints = ConstraintUtils.packConstraints(
                width, 0, 0xD);
        int result = measurable.measure(
                new MeasureContext(scope, scope.getLayoutDirection()),
                new IntrinsicRequest(child,
                        BoxIntrinsicSizeMode.Max,
                        BoxIntrinsicDimension.Height,
                        1),
                constraints).getHeight();
        return result;
    }

    // =========================================================================
    // Measure scope helper
    // =========================================================================

    /**
     * Calls subcompose with the two ints, an empty map and
     * the given function.
     */
    public static OrderViewComposable measureWithDefaults(
            MeasureScope factory,
            int constraints,
            int slotId,
            Function1 content) {
        // Every call passes the same empty map, so callers cannot supply their own map through
        // this path.
        return factory.subcompose(
                constraints, slotId,
                MapHelper.empty(),
                content);
    }

    // =========================================================================
    // Arithmetic helpers
    // =========================================================================

    /**
     * Returns {@code (nodes - factor) * endValue + startValue}.
     */
    public static float lerp(
            float nodes, float factor,
            float endValue,
            float startValue) {
        // Example: nodes 5, factor 2, endValue 3 and startValue 1 give (5 - 2) * 3 + 1 = 10.
        return ((nodes - factor) * endValue) + startValue;
    }

    /**
     * Computes a hash step from a float's bits and two ints.
     */
    public static int combineHash(
            float nodes,
            int offset,
            int current) {
        // Uses the raw float bits, so 0.0f and -0.0f give different results. The int arithmetic
        // wraps on overflow.
        return (Float.floatToIntBits(nodes) + offset) * current;
    }

    // =========================================================================
    // Modifier local value lookup
    // =========================================================================

    /**
     * Traverses the modifier local ancestor chain to find the
     * closest modifier local value matching the given key. If no
     * ancestor provides the value, returns the key's default.
     *
     * @param scope the modifier local scope
     * @param key   the modifier local key to look up
     * @return the current value, or the key's default
     */
    public static Object findModifierLocalValue(
            ModifierLocalSource scope,
            ModifierLocalKey key) {
        // The scope is expected to be a ModifierNode as well; any other ModifierLocalSource fails
        // this cast with ClassCastException.
        ModifierNode current = ((ModifierNode) scope).node;
        // Reading from a detached node fails fast with IllegalArgumentException before any walk
        // starts.
        if (!current.isAttached) {
            throw new IllegalArgumentException(
                    "ModifierLocal accessed from an unattached node"
                            .toString());
        }
        ModifierNode searchFrom = null;
        // This is always true after the check above, so the else branch never runs. The search
        // starts at the node's child rather than at the node itself, so the node never sees its
        // own provided values.
        if (current.isAttached) {
            current = current.child;
            searchFrom = current;
        } else {
            throw new IllegalStateException(
                    "visitAncestors called on an unattached node"
                            .toString());
        }
        a_2 layoutNode = NodeUtils.findLayoutNode(scope);
        // Walks outward one layout node at a time, starting at the scope's own layout node; the
        // first provider found on the way wins, so a nearer provider shadows a farther one with
        // the same key.
        while (layoutNode != null) {
            // The aggregate mask covers every node in this layout node's chain, so a chain with no
            // 0x20 kind anywhere is skipped whole without visiting its nodes.
            if ((layoutNode.x.chain.aggregateMask
                    & 0x20) != 0) {
                while (searchFrom != null) {
                    // Only nodes whose kind set carries 0x20 are searched; the inner walk then
                    // covers such a node and any delegates reached through it.
                    if ((searchFrom.kindSet & 0x20) != 0) {
                        NodeList result = null;
                        ModifierNode cursor = searchFrom;
                        // Depth-first over a node and its delegates. The cursor is the next node
                        // to test, and the list holds nodes still waiting; a null cursor with an
                        // empty list ends the inner walk.
                        while (cursor != null) {
                            if (cursor instanceof ModifierLocalSource) {
                                ModifierLocalSource consumer =
                                        (ModifierLocalSource) cursor;
                                // The map is checked with contains before get, so a key mapped to
                                // a null value is still returned as found and the walk stops.
                                if (consumer.getModifierLocalMap()
                                        .contains(key)) {
                                    return consumer
                                            .getModifierLocalMap()
                                            .get(key);
                                }
                            } else if ((cursor.kindSet & 0x20) != 0
                                    && cursor
                                    instanceof ModifierNodeHolder) {
                                ModifierNodeHolder delegating = (ModifierNodeHolder) cursor;
                                int delegateIdx = 0;
                                ModifierNode nextCursor = delegating.childHead;
                                while (nextCursor != null) {
                                    if ((nextCursor.kindSet & 0x20) != 0) {
                                        delegateIdx++;
                                        // With exactly one matching delegate the cursor moves
                                        // straight to it and no list is allocated. With two or
                                        // more, the first one already taken as cursor is moved
                                        // into the list along with each further match.
                                        if (delegateIdx == 1) {
                                            // a single match is visited directly
                                            cursor = nextCursor;
                                        } else {
                                            // further matches are queued together with the current one
                                            if (result == null) {
                                                // The list starts with room for 16 nodes and is
                                                // created only when a holder has more than one
                                                // matching delegate.
                                                result = new NodeList(new ModifierNode[16]);
                                            }
                                            if (cursor != null) {
                                                result.add(cursor);
                                                cursor = null;
                                            }
                                            result.add(nextCursor);
                                        }
                                    }
                                    nextCursor = nextCursor.next;
                                }
                                // A single delegate is already in the cursor, so the loop restarts
                                // with it; popping from the list here would overwrite it and drop
                                // that delegate.
                                if (delegateIdx == 1) {
                                    continue;
                                }
                            }
                            // Takes the next pending node, or null when nothing is left; with a
                            // null list this is the end of the inner walk.
                            cursor = NodeUtils.popNextFromSet(result);
                        }
                    }
                    searchFrom = searchFrom.child;
                }
            }
            // Moves to the next layout node outward; the search restarts at the head of that
            // node's chain.
            layoutNode = layoutNode.q();
            if (layoutNode != null) {
                NodeCoordinator coordinator = layoutNode.x;
                if (coordinator != null) {
                    searchFrom = coordinator.head;
                    continue;
                }
            }
            // No further layout node or coordinator, so the outer loop ends.
            searchFrom = null;
        }
        // No ancestor provided the key, so the default function is called and its result returned.
        // The default is computed anew on each miss.
        return key.defaultValue.invoke();
    }

    // =========================================================================
    // Policy builders
    // =========================================================================

    /**
     * Creates an {@link IntrinsicPolicyA} for the given type,
     * or {@code IntrinsicPolicyA.EMPTY} when no case matches.
     */
    public static IntrinsicPolicyA createIntrinsicPolicy(
            LayoutCondition condition,
            int type,
            ScopeHolder self) {
        LayoutStateHolder state =
                (LayoutStateHolder) condition;
        IntrinsicPolicyA result;
        // The branches are tested in order, so a type matching both the primary and the secondary
        // check takes the primary branch. Types 2 and 3 reach their own branches only when neither
        // earlier check accepts them.
        if (state.matchesPrimary(type)) {
            PolicyKind kind =
                    PolicyKind.FIRST;
            PolicyLambda inner = new PolicyLambda(
                    kind, state, 0);
            // The spec is read but never used when the modifier is built.
            AnimationSpec spec = b_2.a;
            // The two policy builders pass different first arguments here: 2 or 3 in this one, and
            // 4 or 5 in the one below. Each PolicyLambda also gets its own index, 0 to 3 here and
            // 4 to 7 below.
            LambdaWrapper dispatch =
                    new LambdaWrapper(2, inner);
            PolicyBlock block = new PolicyBlock(self, dispatch);
            PolicyModifier modifier = new PolicyModifier(
                    null, block, null, null, false, null, 61);
            result = new IntrinsicPolicyA(modifier);
        } else if (state.matchesSecondary(type)) {
            PolicyKind kind =
                    PolicyKind.FIRST;
            PolicyLambda inner = new PolicyLambda(
                    kind, state, 1);
            AnimationSpec spec = b_2.a;
            LambdaWrapper dispatch =
                    new LambdaWrapper(2, inner);
            PolicyBlock block = new PolicyBlock(self, dispatch);
            PolicyModifier modifier = new PolicyModifier(
                    null, block, null, null, false, null, 61);
            result = new IntrinsicPolicyA(modifier);
        } else if (ComposeUiUtils.areValuesEqual(type, 2)) {
            PolicyKind kind =
                    PolicyKind.FIRST;
            PolicyLambda inner = new PolicyLambda(
                    kind, state, 2);
            AnimationSpec spec = b_2.a;
            LambdaWrapper dispatch =
                    new LambdaWrapper(3, inner);
            PolicyBlock block = new PolicyBlock(self, dispatch);
            PolicyModifier modifier = new PolicyModifier(
                    null, block, null, null, false, null, 61);
            result = new IntrinsicPolicyA(modifier);
        } else if (ComposeUiUtils.areValuesEqual(type, 3)) {
            PolicyKind kind =
                    PolicyKind.FIRST;
            PolicyLambda inner = new PolicyLambda(
                    kind, state, 3);
            AnimationSpec spec = b_2.a;
            LambdaWrapper dispatch =
                    new LambdaWrapper(3, inner);
            PolicyBlock block = new PolicyBlock(self, dispatch);
            PolicyModifier modifier = new PolicyModifier(
                    null, block, null, null, false, null, 61);
            result = new IntrinsicPolicyA(modifier);
        } else {
            // Any type that matches no branch gets the shared EMPTY value rather than null.
            result = IntrinsicPolicyA.EMPTY;
        }
        return result;
    }

    /**
     * Creates an {@link IntrinsicPolicyB} for the given type,
     * or {@code IntrinsicPolicyB.EMPTY} when no case matches.
     */
    public static IntrinsicPolicyB createIntrinsicPolicyAlt(
            LayoutCondition condition,
            int type,
            ScopeHolder self) {
        LayoutStateHolder state =
                (LayoutStateHolder) condition;
        IntrinsicPolicyB result;
        if (state.matchesPrimary(type)) {
            PolicyKind kind =
                    PolicyKind.SECOND;
            // The state and the kind are passed here in the reverse order of the builder above.
            PolicyLambda inner = new PolicyLambda(
                    state, kind, 4);
            AnimationSpec spec = b_2.a;
            LambdaWrapper dispatch =
                    new LambdaWrapper(4, inner);
            PolicyBlock block = new PolicyBlock(self, dispatch);
            PolicyModifier modifier = new PolicyModifier(
                    null, block, null, null, false, null, 61);
            result = new IntrinsicPolicyB(modifier);
        } else if (state.matchesSecondary(type)) {
            PolicyKind kind =
                    PolicyKind.SECOND;
            PolicyLambda inner = new PolicyLambda(
                    state, kind, 5);
            AnimationSpec spec = b_2.a;
            LambdaWrapper dispatch =
                    new LambdaWrapper(4, inner);
            PolicyBlock block = new PolicyBlock(self, dispatch);
            PolicyModifier modifier = new PolicyModifier(
                    null, block, null, null, false, null, 61);
            result = new IntrinsicPolicyB(modifier);
        } else if (ComposeUiUtils.areValuesEqual(type, 2)) {
            PolicyKind kind =
                    PolicyKind.SECOND;
            PolicyLambda inner = new PolicyLambda(
                    state, kind, 6);
            AnimationSpec spec = b_2.a;
            LambdaWrapper dispatch =
                    new LambdaWrapper(5, inner);
            PolicyBlock block = new PolicyBlock(self, dispatch);
            PolicyModifier modifier = new PolicyModifier(
                    null, block, null, null, false, null, 61);
            result = new IntrinsicPolicyB(modifier);
        } else if (ComposeUiUtils.areValuesEqual(type, 3)) {
            PolicyKind kind =
                    PolicyKind.SECOND;
            PolicyLambda inner = new PolicyLambda(
                    state, kind, 7);
            AnimationSpec spec = b_2.a;
            LambdaWrapper dispatch =
                    new LambdaWrapper(5, inner);
            PolicyBlock block = new PolicyBlock(self, dispatch);
            PolicyModifier modifier = new PolicyModifier(
                    null, block, null, null, false, null, 61);
            result = new IntrinsicPolicyB(modifier);
        } else {
            // Any type that matches no branch gets the shared EMPTY value rather than null.
            result = IntrinsicPolicyB.EMPTY;
        }
        return result;
    }

    /**
     * Returns a human-readable name for a layout state code,
     * or {@code "null"} for an unknown code.
     */
    public static String describeLayoutState(int code) {
        String result;
        switch (code) {
            case 1:
                result = "Measuring";
                break;
            case 2:
                result = "LookaheadMeasuring";
                break;
            case 3:
                result = "LayingOut";
                break;
            case 4:
                result = "LookaheadLayingOut";
                break;
            case 5:
                result = "Idle";
                break;
            default:
                // The default is the four-letter string "null", not a null reference, so callers
                // always get a non-null String.
                result = "null";
                break;
        }
        return result;
    }

    // =========================================================================
    // Parcel helper
    // =========================================================================

    /**
     * Writes an int followed by an unboxed Integer to the parcel.
     */
    public static void writeIntegerPair(
            Parcel buy, int option, Integer req) {
        buy.writeInt(option);
        // The Integer is auto-unboxed, so a null value throws NullPointerException after the first
        // int has already been written to the parcel.
        buy.writeInt(req);
    }

    // =========================================================================
    // Composer helpers
    // =========================================================================

    /**
     * Writes four booleans to the composer in order.
     */
    public static void putFourBooleans(
            ComposerImpl composer,
            boolean first,
            boolean second,
            boolean third,
            boolean fourth) {
        composer.putBoolean(first);
        composer.putBoolean(second);
        composer.putBoolean(third);
        composer.putBoolean(fourth);
    }

    /**
     * Writes two integers and returns the result object.
     */
    public static Object readIntPair(
            ComposerImpl composer,
            int first,
            int second) {
        composer.putInt(first);
        composer.putInt(second);
        // The object is read only after both ints are written, so swapping these steps changes
        // what is read back.
        return composer.getObject();
    }

    /**
     * Writes a boolean and an int, then returns the result.
     */
    public static Object readBooleanAndInt(
            ComposerImpl composer,
            boolean flag,
            int value) {
        composer.putBoolean(flag);
        composer.putInt(value);
        return composer.getObject();
    }

    /**
     * Writes an int, reads a string, then writes a boolean
     * and returns the string.
     */
    public static String readStringWithFlags(
            ComposerImpl composer,
            int op,
            int flag,
            ComposerImpl rv,
            boolean tag) {
        // Ordering matters: the int is put before the string is read, and the boolean is put
        // after. The string is read from the rv composer, which need not be the one written to.
        composer.putInt(op);
        String value = ComposeUtils.readString(flag, rv);
        composer.putBoolean(tag);
        return value;
    }

    /**
     * Appends a float and a char to a StringBuilder
     * and returns the result.
     */
    public static String floatToStringWithChar(
            StringBuilder buf, float value, char edge) {
        buf.append(value);
        buf.append(edge);
        return buf.toString();
    }

    /**
     * Appends a boolean and a char to a StringBuilder
     * and returns the result.
     */
    public static String booleanToStringWithChar(
            StringBuilder buf, boolean value, char edge) {
        buf.append(value);
        buf.append(edge);
        return buf.toString();
    }

    /**
     * Puts an int into the composer, then passes an int and
     * a callback to it.
     */
    public static void writeIntWithCallback(
            int op, ComposerImpl flag,
            int value, ChildCallback transition) {
        // The int is boxed and stored as an object, not written with putInt.
        flag.putObject(op);
        flag.putChild(value, transition);
    }

    /**
     * Invokes the lambda with the scope, the composer and the
     * boxed int, then writes another int.
     */
    public static void invokeAndWriteInt(
            int widthMode,
            ComposableLambda flag,
            ComposerScope reader,
            ComposerImpl rv,
            int delta) {
        // The int is boxed before the call, and delta is written only after the lambda returns; if
        // the lambda throws, delta is never written.
        flag.invoke(reader, rv, Integer.valueOf(widthMode));
        rv.putInt(delta);
    }

    /**
     * Invokes the lambda with a new scope over the first
     * composer, then writes an int to that composer.
     */
    public static void invokeAndWriteInteger(
            ComposerImpl rv, ComposableLambda flag,
            ComposerImpl value, Integer op, int line) {
        // The scope wraps rv, but the lambda receives value as its composer; the int after the
        // call goes to rv.
        flag.invoke(
                new ComposerScope(rv), value, op);
        rv.putInt(line);
    }

    /**
     * Creates an empty record, puts it into the composer
     * and returns it.
     */
    public static EmptyRecord readNewObject(ComposerImpl rv) {
        EmptyRecord flag = new EmptyRecord();
        rv.putObject(flag);
        return flag;
    }

    /**
     * Wraps the source in an ObjectReader, puts it into the
     * composer and returns the reader.
     */
    public static ObjectReader readNewWithContext(
            ValueSource transition, ComposerImpl op) {
        ObjectReader flag = new ObjectReader(transition);
        op.putObject(flag);
        return flag;
    }

    // =========================================================================
    // The same helpers under the names ContentLambda calls them by
    // =========================================================================

    /** {@link #writeIntWithCallback} on the real composer: remembers the value and sets it on the node. */
    public static void updateKeyHash(int op, androidx.compose.runtime.Composer composer, int value, ChildCallback setter) {
        writeIntWithCallback(op, new ComposerImpl(composer), value, setter);
    }

    /** {@link #invokeAndWriteInteger} on the real composer: runs the node's materializer, then starts the content group. */
    public static void materializeContent(androidx.compose.runtime.Composer rv, Object materializer,
            androidx.compose.runtime.Composer composer, Integer changed, int key) {
        invokeAndWriteInteger(new ComposerImpl(rv),
                (scope, c, ch) -> composercalls.Materializers.run(materializer, (ComposerImpl) c, ch),
                new ComposerImpl(composer), changed, key);
    }

    /** {@link #readBooleanAndInt} on the real composer: ends a group, starts the next and returns what it remembers. */
    public static Object endAndStartGroup(androidx.compose.runtime.Composer composer, boolean isNode, int key) {
        return readBooleanAndInt(new ComposerImpl(composer), isNode, key);
    }

    /** Remembers a holder of the composition's coroutine scope (groups.ComposerGroups.rememberScopeHolder). */
    public static runtime.ScopeHolder rememberScopeHolder(kotlinx.coroutines.CoroutineScope scope,
            androidx.compose.runtime.Composer composer) {
        return groups.ComposerGroups.rememberScopeHolder(scope, composer);
    }
}
