atlas anim/anim.pack
play 0.5 hold ui_mapline
