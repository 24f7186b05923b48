atlas anim/anim.pack
play 0.3 once z2 z3
