package app.paymentdata

import app.api.RemoteApiService
import app.database.BioMetricDao

class PaymentDataSource(
    private val remoteApiService: RemoteApiService,
    private val bioMetricDao: BioMetricDao,
)
