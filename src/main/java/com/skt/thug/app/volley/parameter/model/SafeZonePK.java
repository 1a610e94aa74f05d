package com.skt.thug.app.volley.parameter.model;

// childSeq + safezoneSeq (Primary Key )
    public  class SafeZonePK{
        /**
         * This is a long here, while Child uses an int childSeq.
         */
        public long childSeq;
        public  int safezoneSeq; // 안심존 고윳번호
    }
