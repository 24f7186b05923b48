atlas anim/anim.pack
g_0 0.15 loop run0 run1
