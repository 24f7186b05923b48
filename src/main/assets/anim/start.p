atlas anim/anim.pack
play 1.5 once start
