package com.zalrevel.page.entity;

/**
 * The last faulty reading of an indoor sensor; nothing reads its parts.
 */
public class LastMalfunction {
}
