package com.alvevel.base.utils

// pem公钥路径
const val OAID_CERM_URL = "https://static.example/general/cert/pem/app.cert.pem"
