package com.zoho.ma.component
