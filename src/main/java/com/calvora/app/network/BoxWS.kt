package com.calvora.app.network

import com.calvora.app.model.Ticket
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app backend: it creates the lock tickets (the new ticket's URL comes back in the Location
 * header) and revokes them.
 */
interface BoxWS {

    @POST("tickets")
    fun createToken(
        @Header("Authorization") token: String,
        @Body ticket: Ticket
    ): Observable<Response<Void?>>

    @DELETE("tickets/{ticketId}")
    fun revokeToken(
        @Header("Authorization") token: String,
        @Path("ticketId") ticketId: String
    ): Observable<Response<Void?>>
}
