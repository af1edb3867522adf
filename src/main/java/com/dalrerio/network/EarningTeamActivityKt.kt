package com.dalrerio.network
