package com.zalrevel.page.entity;

/**
 * The last normal reading of an indoor sensor; nothing reads its parts.
 */
public class LastNormal {
}
