/*
 * Final public class with no members.
 */
package com.gardedex.home;

public final class EmptyHolder {
}
