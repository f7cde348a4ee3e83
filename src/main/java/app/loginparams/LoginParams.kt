package app.loginparams

class LoginParams
