/*
 * Holds a ticket record whose fields map to same-named JSON keys through Gson annotations.
 * Equality and hashing are hand-written so the two string arrays count by content, keeping equals
 * and hashCode in step for sets and maps.
 */
package com.calvora.app.model

import com.google.gson.annotations.SerializedName

data class TicketResponse(
        @SerializedName("beginDate")
        var beginDate: Long,
        @SerializedName("endDate")
        var endDate: Long,
        @SerializedName("commands")
        var commands: Array<String> = arrayOf(),
        @SerializedName("channels")
        var channels: Array<String> = arrayOf(),
        @SerializedName("status")
        var status: String,
        @SerializedName("securedObjectId")
        var securedObjectId: String,
        @SerializedName("mobileDeviceId")
        var mobileDeviceId: String,
        @SerializedName("id")
        var id: String,
        @SerializedName("creationDate")
        var creationDate: Long
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object of a different runtime class, since other?.javaClass is null
        // when other is null.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds.
        other as TicketResponse

        if (beginDate != other.beginDate) return false
        if (endDate != other.endDate) return false
        if (!commands.contentEquals(other.commands)) return false
        if (!channels.contentEquals(other.channels)) return false
        if (status != other.status) return false
        if (securedObjectId != other.securedObjectId) return false
        if (mobileDeviceId != other.mobileDeviceId) return false
        if (id != other.id) return false
        return creationDate == other.creationDate
    }

    override fun hashCode(): Int {
        // Mixes the same nine fields that equals compares, each step multiplying by 31 before
        // adding the next hash.
        var result = beginDate.hashCode()
        result = 31 * result + endDate.hashCode()
        // contentHashCode pairs with contentEquals, so arrays holding the same strings give the
        // same hash.
        result = 31 * result + commands.contentHashCode()
        result = 31 * result + channels.contentHashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + securedObjectId.hashCode()
        result = 31 * result + mobileDeviceId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + creationDate.hashCode()
        return result
    }
}
