/*
 * Static helpers for null-tolerant equality, hashing of several values and readable toString
 * output. toStringHelper shortens the class name with b, and the returned ToStringHelper keeps
 * name/value pairs in a singly linked list of ValueHolder nodes. Its toString walks that list in
 * insertion order, giving text such as Point{x=1, y=2}.
 */
package com.google.common.base;

import com.google.common.annotations.GwtCompatible;

import java.util.Arrays;

import javax.annotation.Nullable;

@GwtCompatible
public final class Objects {

	private Objects() {
	}

	/**
	 * The varargs are packed into one array for Arrays.hashCode, so argument order changes the
	 * result; calling with no arguments hashes an empty array and gives 1.
	 */
	public static int hash(@Nullable Object... objects) {
		return Arrays.hashCode(objects);
	}

	public static ToStringHelper toStringHelper(Class<?> clazz) {
		return new ToStringHelper(b(clazz));
	}

	public static ToStringHelper toStringHelper(Object object) {
		return new ToStringHelper(b(object.getClass()));
	}

	public static boolean equal(@Nullable Object first, @Nullable Object second) {
		// The identity check handles two nulls and the same instance; otherwise a non-null first
		// decides through its own equals.
		return (first == second) || ((first != null) && (first.equals(second)));
	}

	public static <T> T firstNonNull(@Nullable T first, @Nullable T second) {
		// When both are null, checkNotNull throws a NullPointerException instead of returning
		// null.
		return first != null ? first : Preconditions.checkNotNull(second);
	}

	// Class name without package and outer classes; numbers of anonymous classes are dropped.
	private static String b(Class<?> clazz) {
		String name = clazz.getName().replaceAll("\\$[0-9]+", "\\$");
		// For example, a.Outer$Inner gives Inner and a.Plain gives Plain, while a.Outer$1 becomes
		// a.Outer$ and so gives an empty string.
		int index = name.lastIndexOf('$');
		if (index == -1)
			index = name.lastIndexOf('.');
		return name.substring(index + 1);
	}

	public static final class ToStringHelper {

		private final String className;

		private ToStringHelper(String className) {
			this.className = Preconditions.checkNotNull(className);
		}

		// Linked list of values: b is an empty head node, c the last node.
		private ValueHolder b = new ValueHolder();

		/**
		 * The tail starts at the head, so the first addHolder links its node directly after it.
		 */
		private ValueHolder c = this.b;

		private boolean omitNullValues = false;

		private ValueHolder addHolder() {
			ValueHolder holder = new ValueHolder();
			// Linking at the tail keeps insertion order and makes each add constant time.
			this.c.next = holder;
			this.c = holder;
			return holder;
		}

		private ToStringHelper b(@Nullable Object value) {
			ValueHolder holder = addHolder();
			holder.value = value;
			return this;
		}

		private ToStringHelper b(String name, @Nullable Object value) {
			ValueHolder holder = addHolder();
			holder.value = value;
			holder.name = Preconditions.checkNotNull(name);
			return this;
		}

		public ToStringHelper addValue(@Nullable Object value) {
			return b(value);
		}

		public ToStringHelper add(String name, int value) {
			// Primitive values are turned into strings when they are added.
			return b(name, String.valueOf(value));
		}

		public ToStringHelper add(String name, long value) {
			return b(name, String.valueOf(value));
		}

		public ToStringHelper add(String name, @Nullable Object value) {
			return b(name, value);
		}

		@Override
		public String toString() {
			boolean omitNulls = this.omitNullValues;
			String separator = "";
			StringBuilder builder = new StringBuilder(32);
			builder.append(this.className).append('{');
			// Starting at b.next skips the empty head. With omitNullValues false, a null value
			// prints as null and an unnamed value has no name= prefix, for example Point{x=1,
			// null}.
			for (ValueHolder holder = this.b.next; holder != null; holder = holder.next) {
				if ((!omitNulls) || (holder.value != null)) {
					builder.append(separator);
					separator = ", ";
					if (holder.name != null)
						builder.append(holder.name).append('=');
					builder.append(holder.value);
				}
			}
			return builder.append('}').toString();
		}

		private static final class ValueHolder {

			String name;

			Object value;

			ValueHolder next;
		}
	}
}
