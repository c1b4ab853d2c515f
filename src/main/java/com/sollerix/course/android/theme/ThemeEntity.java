package com.sollerix.course.android.theme;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A theme that can be handed on in a Parcel; it travels as its serialized form.
 */
public final class ThemeEntity implements Serializable, Parcelable {

	public static final Parcelable.Creator CREATOR = new ThemeEntityCreator();

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The whole object is written as Serializable, so CREATOR must read it back with
		// readSerializable.
		dest.writeSerializable(this);
	}
}
