package com.midavel.eaglenetwork
