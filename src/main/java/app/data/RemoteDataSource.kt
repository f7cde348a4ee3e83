package app.data

class RemoteDataSource
