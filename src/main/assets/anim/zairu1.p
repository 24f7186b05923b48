atlas anim/anim.pack
play 0.25 once z1 z2
