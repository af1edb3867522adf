package com.midavel.eaglenetwork.adapters
