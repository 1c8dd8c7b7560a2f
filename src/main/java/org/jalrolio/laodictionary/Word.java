/*
 * Holds one dictionary row and is passed between screens as a Parcelable. readWords fills id, src,
 * des, isFav, favDate and wtype from the columns of the same names.
 */
package org.jalrolio.laodictionary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary entry: wtype 0 is an English to Lao word, 1 a Lao to English word; id is its row
 * in that table. A word with ads == 1 is an ad row in a list.
 */
public class Word implements Parcelable {

	public int id;
	public String src;
	public String des;
	public String favDate;
	public int wtype;
	public int isFav;
	public int ads;

	public Word() {

	}

	/**
	 * Fields must be read in exactly the order writeToParcel writes them. A new field has to be
	 * added to both methods.
	 */
	private Word(Parcel in) {
		id = in.readInt();
		src = in.readString();
		des = in.readString();
		favDate = in.readString();
		wtype = in.readInt();
		isFav = in.readInt();
		ads = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(src);
		out.writeString(des);
		out.writeString(favDate);
		out.writeInt(wtype);
		out.writeInt(isFav);
		out.writeInt(ads);
	}

	/**
	 * Android uses CREATOR to rebuild a Word from a Parcel.
	 */
	public static final Parcelable.Creator<Word> CREATOR = new Parcelable.Creator<Word>() {
		public Word createFromParcel(Parcel in) {
			return new Word(in);
		}

		public Word[] newArray(int size) {
			return new Word[size];
		}
	};
}
