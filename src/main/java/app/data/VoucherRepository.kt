package app.data

class VoucherRepository
