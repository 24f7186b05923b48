atlas anim/anim.pack
play 3 once victory
