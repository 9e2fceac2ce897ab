// Stand-in for the Matisse picker's image engine, as the code names it: the platform picker loads its own thumbnails.
package com.zhihu.matisse.a.a;

public class b {
}
