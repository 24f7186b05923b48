atlas anim/anim.pack
play 0.25 once z3 z1
