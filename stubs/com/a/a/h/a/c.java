// Stand-in for the image loader's transition type (the app never uses one; targets receive null).
package com.a.a.h.a;

public interface c<R> {
}
