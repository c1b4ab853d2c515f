/*
 * Parcelable creator that rebuilds a ThemeEntity from a parcel by reading it as a serialized
 * object.
 */
package com.sollerix.course.android.theme;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemeEntityCreator implements Parcelable.Creator{
	@Override
	public final Object createFromParcel(Parcel source) {
		return (ThemeEntity) source.readSerializable();
	}

	@Override
	public final Object[] newArray(int size) {
		return new ThemeEntity[size];
	}
}
