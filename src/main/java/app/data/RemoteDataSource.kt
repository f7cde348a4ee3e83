package app.data

import app.api.RemoteApiService

/** The API, handed to view models that call it directly. */
class RemoteDataSource(val api: RemoteApiService)
