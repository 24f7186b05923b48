atlas anim/boss.pack
stand1 0.2 loop b3
