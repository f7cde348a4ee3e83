/*
 * Describes what the consent detail screen shows as a tree of parcelable values: a ConsentDetail
 * holds its sections, and each ConsentSection may hold options and links. Each type writes its
 * fields to a Parcel in a fixed order, and its CREATOR reads them back in that same order, so
 * reordering either side shifts every later field. Text fields are string resource ids, so the
 * parcel carries plain ints.
 */
package A6

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/** The explanation of one tracking choice that the consent detail screen lays out: a title, a heading and its sections. */
data class ConsentDetail(
    @StringRes val title: Int,
    @StringRes val headingRes: Int,
    val sections: List<ConsentSection>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the title, the heading and then the sections; createFromParcel reads these three back
     * in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        dest.writeInt(headingRes)
        dest.writeTypedList(sections)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsentDetail> {
            // orEmpty turns a null list from createTypedArrayList into an empty one, because
            // sections cannot be null.
            override fun createFromParcel(source: Parcel): ConsentDetail = ConsentDetail(
                title = source.readInt(),
                headingRes = source.readInt(),
                sections = source.createTypedArrayList(ConsentSection.CREATOR).orEmpty(),
            )

            override fun newArray(size: Int): Array<ConsentDetail?> = arrayOfNulls(size)
        }
    }
}

/** One section of a [ConsentDetail]: a title, then an optional description, bullets, options and links. */
data class ConsentSection(
    @StringRes val titleRes: Int,
    @StringRes val content: Int? = null,
    val bulletRes: List<Int>? = null,
    val options: List<ConsentOption>? = null,
    val links: List<ConsentLink>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The nullable content and bullet ids go through writeValue, which writes a type tag so that
     * null survives the round trip; bullets travel as an IntArray and become a List again on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleRes)
        dest.writeValue(content)
        dest.writeValue(bulletRes?.toIntArray())
        // Options and links each get a 0/1 presence flag before their list, and the reader checks
        // for 1. For example, null options and one link write 0, then 1, then that link.
        dest.writeInt(if (options == null) 0 else 1)
        options?.let { dest.writeTypedList(it) }
        dest.writeInt(if (links == null) 0 else 1)
        links?.let { dest.writeTypedList(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsentSection> {
            override fun createFromParcel(source: Parcel): ConsentSection = ConsentSection(
                titleRes = source.readInt(),
                content = source.readValue(Int::class.java.classLoader) as Int?,
                bulletRes = (source.readValue(IntArray::class.java.classLoader) as IntArray?)?.toList(),
                options = if (source.readInt() == 1) source.createTypedArrayList(ConsentOption.CREATOR) else null,
                links = if (source.readInt() == 1) source.createTypedArrayList(ConsentLink.CREATOR) else null,
            )

            override fun newArray(size: Int): Array<ConsentSection?> = arrayOfNulls(size)
        }
    }
}

/** One option a section lists: its name and what it does. */
data class ConsentOption(
    @StringRes val titleRes: Int,
    @StringRes val textRes: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleRes)
        dest.writeInt(textRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsentOption> {
            override fun createFromParcel(source: Parcel): ConsentOption = ConsentOption(source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<ConsentOption?> = arrayOfNulls(size)
        }
    }
}

/** One link row of a section: a bold label followed by its text. */
data class ConsentLink(
    @StringRes val labelRes: Int,
    @StringRes val textRes: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(labelRes)
        dest.writeInt(textRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsentLink> {
            override fun createFromParcel(source: Parcel): ConsentLink = ConsentLink(source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<ConsentLink?> = arrayOfNulls(size)
        }
    }
}
